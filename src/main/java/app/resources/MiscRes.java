/*
 * Holds two miscellaneous resource ids as mutable static ints.
 */
package app.resources;

public abstract class MiscRes{

	public static int misc_7f0b0002 = 0x7f0b0002;

	public static int misc_7f0b0033 = 0x7f0b0033;

}
