/*
 * Groups string resource ids that screens pass to getString; SettingsFragment reads shareTitle,
 * shareText, patternLockText and pinLockText from here.
 */
package app.lock;

/**
 * The fields are public static but not final, so any code can reassign them and every later read
 * sees the new id; they are also not compile-time constants, so they can't serve as switch case
 * labels.
 */
public abstract class LockStrings{

	public static int string_7f13001c = 0x7f13001c;

	public static int string_7f13001d = 0x7f13001d;

	public static int string_7f13001e = 0x7f13001e;

	public static int string_7f13001f = 0x7f13001f;

	public static int shareTitle = 0x7f130021;

	public static int patternLockText = 0x7f130034;

	public static int pinLockText = 0x7f130035;

	public static int string_7f13004c = 0x7f13004c;

	public static int string_7f13004e = 0x7f13004e;

	public static int string_7f13004f = 0x7f13004f;

	public static int shareText = 0x7f130051;

	public static int string_7f130052 = 0x7f130052;

	public static int string_7f130053 = 0x7f130053;

	public static int string_7f1300d1 = 0x7f1300d1;

	public static int string_7f1300d8 = 0x7f1300d8;

	public static int string_7f1300dd = 0x7f1300dd;

	public static int string_7f1300df = 0x7f1300df;

	public static int string_7f1300e1 = 0x7f1300e1;

	public static int string_7f1300e2 = 0x7f1300e2;

	public static int string_7f1300e5 = 0x7f1300e5;

	public static int string_7f1300ea = 0x7f1300ea;

	public static int string_7f1300f0 = 0x7f1300f0;

	public static int string_7f1300f3 = 0x7f1300f3;

	/**
	 * These four alias R.string entries rather than holding literal values like the fields above.
	 */
	public static int enter_pin = R.string.enter_pin;

	public static int confirm_pin = R.string.confirm_pin;

	public static int pin_mismatch = R.string.pin_mismatch;

	public static int searchHint = R.string.searchHint;

}
