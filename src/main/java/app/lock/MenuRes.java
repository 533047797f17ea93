/*
 * Holds menu resource ids; three fields alias R.menu and one holds a literal value.
 */
package app.lock;

public abstract class MenuRes{

	public static int menu_7f110000 = 0x7f110000;

	public static int searchMenu = R.menu.search_menu;

	public static int settingsMenu = R.menu.settings_menu;

	public static int wallpaper = R.menu.wallpaper;

}
