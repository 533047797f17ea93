/*
 * Holds style resource ids as public static int fields, named with the style_ prefix and the hex
 * digits of the value each one holds.
 */
package app.resources;

/**
 * Being abstract, the class can't be instantiated directly; its non-final fields can be reassigned
 * by any code, and every later reader sees the change.
 */
public abstract class StyleRes{

	/**
	 * The values here rise steadily in declaration order.
	 */
	public static int style_7f140172 = 0x7f140172;

	public static int style_7f1401a3 = 0x7f1401a3;

	public static int style_7f1401de = 0x7f1401de;

	public static int style_7f140203 = 0x7f140203;

	public static int style_7f1402fe = 0x7f1402fe;

	public static int style_7f14033f = 0x7f14033f;

	public static int style_7f140341 = 0x7f140341;

	public static int style_7f140347 = 0x7f140347;

	public static int style_7f140348 = 0x7f140348;

	public static int style_7f140349 = 0x7f140349;

	public static int style_7f1403d7 = 0x7f1403d7;

	public static int style_7f140401 = 0x7f140401;

	public static int style_7f140402 = 0x7f140402;

	public static int style_7f14040a = 0x7f14040a;

	public static int style_7f140418 = 0x7f140418;

	public static int style_7f140422 = 0x7f140422;

	public static int style_7f140423 = 0x7f140423;

	public static int style_7f140426 = 0x7f140426;

	public static int style_7f14042a = 0x7f14042a;

	public static int style_7f14042b = 0x7f14042b;

	public static int style_7f140466 = 0x7f140466;

	public static int style_7f14046e = 0x7f14046e;

}
