/*
 * Holds integer resource ids; one field aliases R.string and the other two hold literal values.
 */
package app.lock;

public abstract class ExtraStrings{

	public static int extra_7f140127 = 0x7f140127;

	public static int extra_7f14013e = 0x7f14013e;

	public static int loadingDialog = R.string.loadingDialog;

}
