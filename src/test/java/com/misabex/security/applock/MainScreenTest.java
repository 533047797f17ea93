/*
 * Exercises MainActivity against a package manager holding four launchable apps, one of which is
 * also the home app. The list shows the other three sorted by label, filters them through the
 * toolbar search, and toggles a lock on the tapped app in LockedAppStore. Settings cases open the
 * settings panel first and clear the activities started so far. They then check the PIN choice,
 * the sound switch, the rate action without a store, and the share text.
 */
package com.misabex.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.misabex.security.applock.lock.view.SetPinActivitySample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.lock.IdRes;
import app.lock.LockStrings;
import app.lock.LockedAppStore;
import app.lock.R;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

    /**
     * Fills both the activity label and the ResolveInfo label, so a label is found without a real
     * package being installed.
     */
    private static ResolveInfo launchable(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        info.nonLocalizedLabel = label;
        return info;
    }

    @Before
    public void installApps() {
        // Runs AsyncTask work inline on the calling thread, so any list loading done that way is
        // finished when setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launcher = new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER);
        // The loop variable shadows the app field, hence this.app inside the loop.
        for (String[] app : new String[][]{{"com.example.notes", "Notes"}, {"com.example.home", "Home"},
                {"com.example.mail", "Mail"}, {"com.example.calendar", "Calendar"}}) {
            shadowOf(this.app.getPackageManager()).addResolveInfoForIntent(launcher, launchable(app[0], app[1]));
        }
        // Home is also registered as the home app, and the first case expects it to be missing
        // from the list.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launchable("com.example.home", "Home"));
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(IdRes.appList);
        // Measuring and laying out at 480 by 2000 pixels makes the RecyclerView bind its rows; an
        // unlaid-out list has no children to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(IdRes.appName)).getText().toString());
        }
        return names;
    }

    @Test
    public void listShowsOtherLaunchableAppsSortedAndSearchFiltersThem() {
        MainActivity activity = start();
        assertEquals(List.of("Calendar", "Mail", "Notes"), rows(activity));
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(IdRes.searchItem).getActionView();
        // The upper-case query "MA" keeps Mail, so matching ignores case; Calendar and Notes drop
        // out.
        search.setQuery("MA", false);
        assertEquals(List.of("Mail"), rows(activity));
    }

    @Test
    public void tappingARowLocksAndUnlocksThatApp() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(IdRes.appList);
        // Lays the rows out first; in sorted order, child 1 is Mail.
        rows(activity);
        list.getChildAt(1).performClick();
        assertEquals(List.of("com.example.mail"), new LockedAppStore().getLockedApps(app));
        list.getChildAt(1).performClick();
        assertTrue(new LockedAppStore().getLockedApps(app).isEmpty());
    }

    /**
     * Clearing the started activities means later assertions see only what the settings controls
     * start.
     */
    private MainActivity settings() {
        MainActivity activity = start();
        activity.findViewById(R.id.settingsButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void choosingPinAsksForOneOnlyWhenNoneIsStored() {
        // A pattern hash is stored but no PIN, so choosing PIN has to ask for one first.
        prefs.edit().putInt("LockType", 1).putString("pass", "hash").commit();
        MainActivity activity = settings();
        activity.findViewById(IdRes.pinRadio).performClick();
        assertEquals(SetPinActivitySample.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The lock type stays 1 while the new PIN is still to be set; 6 is only getInt's fallback
        // for a missing key.
        assertEquals(1, prefs.getInt("LockType", 6));

        // With a PIN stored, the same click switches the lock type to 0 directly.
        prefs.edit().putString("pin", "2580").commit();
        activity = settings();
        activity.findViewById(IdRes.pinRadio).performClick();
        assertEquals(0, prefs.getInt("LockType", 6));
    }

    @Test
    public void switchStoresItsKey() {
        MainActivity activity = settings();
        activity.findViewById(IdRes.sound).performClick();
        // The switch starts on, and one click stores false under "sound".
        assertFalse(prefs.getBoolean("sound", true));
    }

    @Test
    public void rateWithoutAnAppStoreDoesNotCrash() {
        MainActivity activity = settings();
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as on a device without a store app.
        shadowOf(app).checkActivities(true);
        activity.findViewById(IdRes.rate).performClick();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's rate item is tried as well as the settings row, and neither may crash or
        // finish the activity.
        toolbar.getMenu().performIdentifierAction(IdRes.rate, 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTextWithTheStoreLink() {
        MainActivity activity = settings();
        activity.findViewById(IdRes.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The expected text is the shareText string, a newline, then the store details link ending
        // in this app's package name.
        assertEquals(activity.getString(LockStrings.shareText) + "\nhttps://play.google.com/store/apps/details?id="
                + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
