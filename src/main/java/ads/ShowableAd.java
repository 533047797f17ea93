package ads;

import android.app.Activity;

/**
 * A loaded ad that can be shown.
 */
public interface ShowableAd {

    void show(Activity activity);
}
