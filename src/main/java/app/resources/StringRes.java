/*
 * Holds string resource ids as public static int fields whose names repeat their hex values; none
 * of these values is also held in LockStrings.
 */
package app.resources;

/**
 * Being abstract, the class can't be instantiated, and each field is non-final, so any code can
 * reassign it.
 */
public abstract class StringRes{

	/**
	 * The first two values sit above the rest, which then run upward from 0x7f130029, so field
	 * order carries no meaning.
	 */
	public static int string_7f1300d2 = 0x7f1300d2;

	public static int string_7f1300ec = 0x7f1300ec;

	public static int string_7f130029 = 0x7f130029;

	public static int string_7f130036 = 0x7f130036;

	public static int string_7f130037 = 0x7f130037;

	public static int string_7f130038 = 0x7f130038;

	public static int string_7f130039 = 0x7f130039;

	public static int string_7f130055 = 0x7f130055;

	public static int string_7f130057 = 0x7f130057;

	public static int string_7f130068 = 0x7f130068;

	public static int string_7f13006b = 0x7f13006b;

	public static int string_7f130092 = 0x7f130092;

	public static int string_7f13009b = 0x7f13009b;

	public static int string_7f13009c = 0x7f13009c;

	public static int string_7f13009d = 0x7f13009d;

	public static int string_7f13009e = 0x7f13009e;

	public static int string_7f13009f = 0x7f13009f;

	public static int string_7f1300a0 = 0x7f1300a0;

	public static int string_7f1300ab = 0x7f1300ab;

	public static int string_7f1300ac = 0x7f1300ac;

	public static int string_7f1300b1 = 0x7f1300b1;

	public static int string_7f1300b2 = 0x7f1300b2;

	public static int string_7f1300ba = 0x7f1300ba;

	public static int string_7f1300c1 = 0x7f1300c1;

	public static int string_7f1300c2 = 0x7f1300c2;

	public static int string_7f1300c3 = 0x7f1300c3;

	public static int string_7f1300c4 = 0x7f1300c4;

	public static int string_7f1300c5 = 0x7f1300c5;

}
