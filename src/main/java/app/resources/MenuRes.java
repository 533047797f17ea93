package app.resources;

/**
 * Mutable static int whose name repeats its value.
 */
public abstract class MenuRes{

	public static int menu_7f110000 = 0x7f110000;

}
