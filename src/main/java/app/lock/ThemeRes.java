/*
 * Holds a single theme resource id as a mutable static int.
 */
package app.lock;

public abstract class ThemeRes{

	public static int theme_7f120000 = 0x7f120000;

}
