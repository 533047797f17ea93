package app.lock;

/**
 * Mutable static ints, each taking the value of the animation that its name gives.
 */
public abstract class AnimRes{

	public static int enter = R.anim.enter;

	public static int exit = R.anim.exit;

	public static int fadein = R.anim.fadein;

	public static int fadeout = R.anim.fadeout;

	public static int invalidInput = R.anim.invalid_input;

	public static int key_press = R.anim.key_press;

	public static int shake = R.anim.shake;

	public static int transition_in = R.anim.transition_in;

	public static int transition_out = R.anim.transition_out;

}
