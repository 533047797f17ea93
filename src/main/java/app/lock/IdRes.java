/*
 * Collects view ids as static ints in an abstract class that callers use only by name: a block of
 * literal ids, then fields copied from R.id when the class initializes. Every field is writable,
 * so a reassignment made anywhere is seen by all later reads.
 */
package app.lock;

/**
 * Fields are not final, so they cannot serve as switch case labels and can be reassigned at run
 * time.
 */
public abstract class IdRes{

	/**
	 * These literals are fixed in source and do not follow R.id, so if an id changes, both the
	 * value and the name must be edited by hand.
	 */
	public static int id_7f0a015a = 0x7f0a015a;

	public static int id_7f0a015d = 0x7f0a015d;

	public static int id_7f0a0164 = 0x7f0a0164;

	public static int id_7f0a0166 = 0x7f0a0166;

	public static int id_7f0a016a = 0x7f0a016a;

	public static int id_7f0a01db = 0x7f0a01db;

	public static int id_7f0a01e9 = 0x7f0a01e9;

	public static int id_7f0a01ea = 0x7f0a01ea;

	public static int id_7f0a021f = 0x7f0a021f;

	public static int id_7f0a0220 = 0x7f0a0220;

	public static int id_7f0a0222 = 0x7f0a0222;

	public static int id_7f0a0223 = 0x7f0a0223;

	public static int id_7f0a0224 = 0x7f0a0224;

	public static int id_7f0a0225 = 0x7f0a0225;

	public static int id_7f0a0226 = 0x7f0a0226;

	public static int id_7f0a0227 = 0x7f0a0227;

	public static int id_7f0a023f = 0x7f0a023f;

	/**
	 * Values drop back below the ones above, so the list is not sorted. Search by name.
	 */
	public static int id_7f0a007d = 0x7f0a007d;

	public static int id_7f0a0089 = 0x7f0a0089;

	public static int id_7f0a008c = 0x7f0a008c;

	public static int id_7f0a0094 = 0x7f0a0094;

	public static int id_7f0a00ad = 0x7f0a00ad;

	public static int id_7f0a00ae = 0x7f0a00ae;

	public static int id_7f0a00ef = 0x7f0a00ef;

	public static int id_7f0a0112 = 0x7f0a0112;

	public static int id_7f0a0136 = 0x7f0a0136;

	public static int id_7f0a0137 = 0x7f0a0137;

	public static int id_7f0a0138 = 0x7f0a0138;

	public static int id_7f0a013b = 0x7f0a013b;

	public static int id_7f0a013d = 0x7f0a013d;

	public static int id_7f0a013e = 0x7f0a013e;

	public static int id_7f0a0140 = 0x7f0a0140;

	public static int id_7f0a0147 = 0x7f0a0147;

	public static int id_7f0a014d = 0x7f0a014d;

	public static int id_7f0a014f = 0x7f0a014f;

	public static int id_7f0a0150 = 0x7f0a0150;

	public static int id_7f0a0151 = 0x7f0a0151;

	public static int id_7f0a0152 = 0x7f0a0152;

	public static int id_7f0a0155 = 0x7f0a0155;

	public static int id_7f0a0156 = 0x7f0a0156;

	public static int id_7f0a0157 = 0x7f0a0157;

	public static int id_7f0a0158 = 0x7f0a0158;

	/**
	 * This run ends at 0x7f0a0159, one below the 0x7f0a015a that starts the first run, so placing
	 * this run first would make all the literals ascend.
	 */
	public static int id_7f0a0159 = 0x7f0a0159;

	/**
	 * From here on, each field has the same name as the R.id field it copies, so its value tracks
	 * the generated id and is read once, when this class initializes.
	 */
	public static int actionButton = R.id.actionButton;

	public static int appIcon = R.id.appIcon;

	public static int appItem = R.id.appItem;

	public static int appList = R.id.appList;

	public static int appName = R.id.appName;

	public static int autostartButton = R.id.autostartButton;

	/**
	 * btn_0 through btn_9 map the digit keys by name, and nothing here makes their values
	 * consecutive, so one must not be computed from another by adding an offset.
	 */
	public static int btn_0 = R.id.btn_0;

	public static int btn_1 = R.id.btn_1;

	public static int btn_2 = R.id.btn_2;

	public static int btn_3 = R.id.btn_3;

	public static int btn_4 = R.id.btn_4;

	public static int btn_5 = R.id.btn_5;

	public static int btn_6 = R.id.btn_6;

	public static int btn_7 = R.id.btn_7;

	public static int btn_8 = R.id.btn_8;

	public static int btn_9 = R.id.btn_9;

	public static int btn_cancel = R.id.btn_cancel;

	public static int btn_delete = R.id.btn_delete;

	public static int btn_use_pattern = R.id.btn_use_pattern;

	public static int emailInput = R.id.emailInput;

	public static int gridView = R.id.gridView;

	public static int lockIcon = R.id.lockIcon;

	public static int overlayButton = R.id.overlayButton;

	public static int pickImage = R.id.pickImage;

	/**
	 * pin_dot_1 to pin_dot_4 give four numbered ids and pin_dots gives a separate one, so each dot
	 * is looked up through its own field rather than by index.
	 */
	public static int pin_dot_1 = R.id.pin_dot_1;

	public static int pin_dot_2 = R.id.pin_dot_2;

	public static int pin_dot_3 = R.id.pin_dot_3;

	public static int pin_dot_4 = R.id.pin_dot_4;

	public static int pin_dots = R.id.pin_dots;

	public static int searchItem = R.id.searchItem;

	public static int text_message = R.id.text_message;

	public static int text_status = R.id.text_status;

	public static int toastImage = R.id.toastImage;

	public static int toastRoot = R.id.toastRoot;

	public static int toastSwitch = R.id.toastSwitch;

	public static int toolbar = R.id.toolbar;

	public static int autoLock = R.id.autoLock;

	public static int changeeml = R.id.changeeml;

	public static int fp = R.id.fp;

	public static int lockTypeText = R.id.lockTypeText;

	public static int more = R.id.more;

	public static int patternRadio = R.id.patternRadio;

	public static int pinRadio = R.id.pinRadio;

	public static int privacy = R.id.privacy;

	public static int radiogrp = R.id.radiogrp;

	public static int rate = R.id.rate;

	public static int rt = R.id.rt;

	public static int screenlock = R.id.screenlock;

	public static int share = R.id.share;

	public static int sound = R.id.sound;

	/**
	 * Names such as unistallLock and changeeml must keep the exact spelling of their R.id fields,
	 * and correcting a name here alone stops compilation.
	 */
	public static int unistallLock = R.id.unistallLock;

	public static int vib = R.id.vib;

	public static int vib2 = R.id.vib2;

}
