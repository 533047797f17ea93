/*
 * Holds layout resource ids as static ints that callers read by name: twenty literal values,
 * followed by nine fields copied from R.layout when the class initializes. All of them can be
 * reassigned at run time.
 */
package app.lock;

/**
 * Plain non-final static ints. A field's name and value must change together, since the name
 * spells out the value.
 */
public abstract class LayoutRes{

	/**
	 * These literals stay as written, whatever ids R.layout assigns.
	 */
	public static int layout_7f0d0025 = 0x7f0d0025;

	public static int layout_7f0d0026 = 0x7f0d0026;

	public static int layout_7f0d002d = 0x7f0d002d;

	public static int layout_7f0d002e = 0x7f0d002e;

	public static int layout_7f0d002f = 0x7f0d002f;

	public static int layout_7f0d004a = 0x7f0d004a;

	public static int layout_7f0d004b = 0x7f0d004b;

	public static int layout_7f0d004c = 0x7f0d004c;

	public static int layout_7f0d004e = 0x7f0d004e;

	public static int layout_7f0d004f = 0x7f0d004f;

	public static int layout_7f0d0050 = 0x7f0d0050;

	public static int layout_7f0d005a = 0x7f0d005a;

	public static int layout_7f0d005b = 0x7f0d005b;

	public static int layout_7f0d005c = 0x7f0d005c;

	public static int layout_7f0d005e = 0x7f0d005e;

	public static int layout_7f0d0060 = 0x7f0d0060;

	public static int layout_7f0d0063 = 0x7f0d0063;

	public static int layout_7f0d0064 = 0x7f0d0064;

	public static int layout_7f0d0069 = 0x7f0d0069;

	public static int layout_7f0d006a = 0x7f0d006a;

	/**
	 * Field names here often differ from the R.layout names they read: activityWallpaper copies
	 * activity_wallpaper and settingsLayout copies settings_layout, yet activity_set_pin keeps the
	 * resource spelling, so search by the right-hand side.
	 */
	public static int activityWallpaper = R.layout.activity_wallpaper;

	public static int activity_set_pin = R.layout.activity_set_pin;

	public static int appListFragment = R.layout.app_list_fragment;

	public static int appListItem = R.layout.app_list_item;

	public static int applockSetup = R.layout.applock_setup;

	public static int emailSave = R.layout.email_save;

	public static int permissionToast = R.layout.permission_toast;

	public static int usageToast = R.layout.usage_toast;

	public static int settingsLayout = R.layout.settings_layout;

}
