package res;

import app.lock.R;

/**
 * Mutable static int taking the value of the raw sound that its name gives.
 */
public abstract class RawRes{

	public static int key_sound = R.raw.key_sound;

}
