/*
 * Holds drawable resource ids as static ints that callers read by name. The first ten are literal
 * values, and the last four copy R.drawable fields when the class initializes; none is final, so a
 * reassignment is seen by every later read.
 */
package app.lock;

/**
 * Mutable static ints. Each name repeats its value, so change both together.
 */
public abstract class DrawableRes{

	public static int drawable_7f08009c = 0x7f08009c;

	public static int drawable_7f0800d8 = 0x7f0800d8;

	public static int drawable_7f0800da = 0x7f0800da;

	public static int drawable_7f0800e2 = 0x7f0800e2;

	public static int drawable_7f0800e3 = 0x7f0800e3;

	public static int drawable_7f0800e4 = 0x7f0800e4;

	public static int drawable_7f0800ed = 0x7f0800ed;

	public static int drawable_7f0800ee = 0x7f0800ee;

	public static int drawable_7f0800f0 = 0x7f0800f0;

	public static int drawable_7f080106 = 0x7f080106;

	/**
	 * These follow whatever ids R.drawable assigns, and removing one of those resources stops this
	 * file compiling.
	 */
	public static int locked = R.drawable.locked;

	public static int unlocked = R.drawable.unlocked;

	public static int pin_dot_filled = R.drawable.pin_dot_filled;

	public static int pin_dot_empty = R.drawable.pin_dot_empty;

}
