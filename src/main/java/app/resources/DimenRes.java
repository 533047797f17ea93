/*
 * Holds dimension resource ids as public static int fields, each named with the dimen_ prefix and
 * the hex digits of its own value, so renaming or changing one means changing both.
 */
package app.resources;

/**
 * Being abstract, the class can't be instantiated directly; its fields are read statically by
 * name.
 */
public abstract class DimenRes{

	/**
	 * The fields aren't final, so a write anywhere changes the id that every later reader sees,
	 * and none can be used where Java needs a compile-time constant, such as a case label.
	 */
	public static int dimen_7f070243 = 0x7f070243;

	public static int dimen_7f070244 = 0x7f070244;

	public static int dimen_7f070245 = 0x7f070245;

	public static int dimen_7f070246 = 0x7f070246;

	public static int dimen_7f070247 = 0x7f070247;

	public static int dimen_7f070248 = 0x7f070248;

	public static int dimen_7f070249 = 0x7f070249;

	public static int dimen_7f07024a = 0x7f07024a;

	public static int dimen_7f07024b = 0x7f07024b;

	public static int dimen_7f07024f = 0x7f07024f;

	public static int dimen_7f070250 = 0x7f070250;

	public static int dimen_7f070256 = 0x7f070256;

	public static int dimen_7f070257 = 0x7f070257;

	public static int dimen_7f070259 = 0x7f070259;

	public static int dimen_7f07027f = 0x7f07027f;

	public static int dimen_7f070280 = 0x7f070280;

	public static int dimen_7f070282 = 0x7f070282;

	public static int dimen_7f070286 = 0x7f070286;

	public static int dimen_7f070287 = 0x7f070287;

	public static int dimen_7f070288 = 0x7f070288;

	public static int dimen_7f070294 = 0x7f070294;

	public static int dimen_7f070295 = 0x7f070295;

	public static int dimen_7f070296 = 0x7f070296;

	public static int dimen_7f070297 = 0x7f070297;

	public static int dimen_7f070298 = 0x7f070298;

	/**
	 * From here two value ranges interleave (0x7f0702ae, then 0x7f07005e, then 0x7f0702b0), so the
	 * list isn't sorted, and locating an id by value needs a full scan.
	 */
	public static int dimen_7f0702ae = 0x7f0702ae;

	public static int dimen_7f07005e = 0x7f07005e;

	public static int dimen_7f0702b0 = 0x7f0702b0;

	public static int dimen_7f07006d = 0x7f07006d;

	public static int dimen_7f0702cd = 0x7f0702cd;

	public static int dimen_7f070077 = 0x7f070077;

	public static int dimen_7f0702ef = 0x7f0702ef;

	public static int dimen_7f070086 = 0x7f070086;

	public static int dimen_7f0702fc = 0x7f0702fc;

	public static int dimen_7f070087 = 0x7f070087;

	public static int dimen_7f070309 = 0x7f070309;

	public static int dimen_7f07008a = 0x7f07008a;

	public static int dimen_7f07030a = 0x7f07030a;

	public static int dimen_7f07008c = 0x7f07008c;

	public static int dimen_7f07030b = 0x7f07030b;

	public static int dimen_7f07008d = 0x7f07008d;

	public static int dimen_7f07030c = 0x7f07030c;

	/**
	 * From this field the values rise again in one run up to 0x7f070242, which still sits below
	 * the first field's value of 0x7f070243.
	 */
	public static int dimen_7f0700b1 = 0x7f0700b1;

	public static int dimen_7f0700b2 = 0x7f0700b2;

	public static int dimen_7f0700b5 = 0x7f0700b5;

	public static int dimen_7f0700b6 = 0x7f0700b6;

	public static int dimen_7f0700b7 = 0x7f0700b7;

	public static int dimen_7f0700ba = 0x7f0700ba;

	public static int dimen_7f0700be = 0x7f0700be;

	public static int dimen_7f0700c0 = 0x7f0700c0;

	public static int dimen_7f0700f2 = 0x7f0700f2;

	public static int dimen_7f0700f4 = 0x7f0700f4;

	public static int dimen_7f0700f6 = 0x7f0700f6;

	public static int dimen_7f0700f7 = 0x7f0700f7;

	public static int dimen_7f070152 = 0x7f070152;

	public static int dimen_7f070232 = 0x7f070232;

	public static int dimen_7f070233 = 0x7f070233;

	public static int dimen_7f070234 = 0x7f070234;

	public static int dimen_7f07023a = 0x7f07023a;

	public static int dimen_7f070242 = 0x7f070242;

}
