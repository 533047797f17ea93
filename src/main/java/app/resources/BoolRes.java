/*
 * Holds six boolean resource ids as mutable static int fields whose names end in the same hex
 * digits as their values.
 */
package app.resources;

public abstract class BoolRes{

	public static int bool_7f06005c = 0x7f06005c;

	public static int bool_7f0602c6 = 0x7f0602c6;

	public static int bool_7f0602df = 0x7f0602df;

	public static int bool_7f0602fa = 0x7f0602fa;

	public static int bool_7f0602fb = 0x7f0602fb;

	public static int bool_7f0602fe = 0x7f0602fe;

}
