/*
 * Holds attribute resource ids as public static int fields, each named with a prefix plus the same
 * hex digits as its value, so a field's name and value must be changed together.
 */
package app.resources;

/**
 * Being abstract, the class can't be instantiated directly; its members are static fields read by
 * class name.
 */
public abstract class AttrRes{

	/**
	 * None of these fields is final, so any code may reassign one; because they aren't
	 * compile-time constants, they can't be switch case labels or annotation values.
	 */
	public static int attr_7f04034b = 0x7f04034b;

	public static int attr_7f04034d = 0x7f04034d;

	public static int attr_7f04034e = 0x7f04034e;

	public static int attr_7f04034f = 0x7f04034f;

	public static int attr_7f040354 = 0x7f040354;

	public static int attr_7f040355 = 0x7f040355;

	public static int attr_7f040357 = 0x7f040357;

	public static int attr_7f04035a = 0x7f04035a;

	public static int attr_7f04035b = 0x7f04035b;

	public static int attr_7f040376 = 0x7f040376;

	public static int attr_7f0403b2 = 0x7f0403b2;

	public static int attr_7f0403fa = 0x7f0403fa;

	public static int attr_7f040412 = 0x7f040412;

	public static int attr_7f040413 = 0x7f040413;

	public static int attr_7f040415 = 0x7f040415;

	public static int attr_7f040416 = 0x7f040416;

	public static int attr_7f040417 = 0x7f040417;

	public static int attr_7f040418 = 0x7f040418;

	public static int attr_7f04044b = 0x7f04044b;

	public static int attr_7f040459 = 0x7f040459;

	public static int attr_7f04046b = 0x7f04046b;

	public static int attr_7f040478 = 0x7f040478;

	public static int attr_7f040489 = 0x7f040489;

	public static int attr_7f040494 = 0x7f040494;

	public static int attr_7f0404c3 = 0x7f0404c3;

	/**
	 * From here the values restart at lower ids, so the list isn't in numeric order, and finding a
	 * field by value needs a full scan rather than a binary search.
	 */
	public static int attr_7f04003a = 0x7f04003a;

	public static int attr_7f040044 = 0x7f040044;

	public static int attr_7f04005d = 0x7f04005d;

	public static int attr_7f040083 = 0x7f040083;

	public static int attr_7f0400b9 = 0x7f0400b9;

	public static int attr_7f0400d7 = 0x7f0400d7;

	public static int attr_7f040100 = 0x7f040100;

	public static int attr_7f040101 = 0x7f040101;

	public static int attr_7f040103 = 0x7f040103;

	public static int attr_7f040113 = 0x7f040113;

	public static int attr_7f04011c = 0x7f04011c;

	public static int attr_7f040123 = 0x7f040123;

	public static int attr_7f04012a = 0x7f04012a;

	public static int attr_7f0401a8 = 0x7f0401a8;

	public static int attr_7f0401aa = 0x7f0401aa;

	public static int attr_7f0401ab = 0x7f0401ab;

	public static int attr_7f0401ac = 0x7f0401ac;

	public static int attr_7f040260 = 0x7f040260;

	public static int attr_7f040261 = 0x7f040261;

	public static int attr_7f0402f9 = 0x7f0402f9;

	public static int attr_7f0402fa = 0x7f0402fa;

	public static int attr_7f040307 = 0x7f040307;

	public static int attr_7f04030f = 0x7f04030f;

	public static int attr_7f04031d = 0x7f04031d;

	public static int attr_7f040345 = 0x7f040345;

	/**
	 * A new attribute id can go anywhere in this list, since nothing here depends on field order.
	 */
	public static int attr_7f040349 = 0x7f040349;

}
