/*
 * Checks the unlock screens against a stored pattern hash and PIN: PatternWithFingerprint,
 * PinWithFingerprint, and the LockOverlayView window added straight to the WindowManager. A wrong
 * entry leaves each screen in place; the right one finishes the activity or removes the overlay,
 * and unlocking another app writes false to its "screen" flag. The overlay also disables the
 * keyguard while shown and re-enables it when it leaves. It shows a stored Base64 picture when the
 * background choice is 0.
 */
package com.misabex.security.applock.lo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.misabex.security.applock.MainActivity;
import com.misabex.security.applock.lock.view.LockPatternView;
import com.misabex.security.applock.lock.view.PatternDrawing;
import com.misabex.security.applock.lock.view.PatternUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import app.lock.IdRes;
import app.lock.R;
import app.lock2.LockOverlayView;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

    @Before
    public void storeSecrets() {
        // the pattern 0-1-2-5, the PIN 2580
        String pass = PatternUtils.hashPattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)));
        // The pattern is stored only as the hash from PatternUtils and the PIN as plain text, both
        // in the preferences the screens read.
        prefs.edit().putString("pass", pass).putString("pin", "2580").commit();
    }

    private Intent forPackage(Class<?> screen, String packageName) {
        // pkgname names the app that is being unlocked.
        return new Intent(app, screen).putExtra("pkgname", packageName);
    }

    @Test
    public void patternScreenOpensMainForThisAppOnlyAfterTheRightPattern() {
        PatternWithFingerprint activity = Robolectric.buildActivity(PatternWithFingerprint.class,
                forPackage(PatternWithFingerprint.class, app.getPackageName())).setup().get();
        LockPatternView view = activity.findViewById(R.id.patternView);
        // Cell 4 is row 1, column 1, so 0-1-2-4 differs from the stored 0-1-2-5 only in its last
        // cell and must not unlock.
        PatternDrawing.draw(view, 0, 1, 2, 4);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        PatternDrawing.draw(view, 0, 1, 2, 5);
        // Since pkgname is this app's own package, unlocking opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinScreenUnlocksAnotherAppAfterTheRightPin() {
        PinWithFingerprint activity = Robolectric.buildActivity(PinWithFingerprint.class,
                forPackage(PinWithFingerprint.class, "com.example.mail")).setup().get();
        // The first four ones make a wrong PIN, and the following 2, 5 and 8 begin the right one,
        // so after seven keys the screen is still open.
        for (int key : new int[]{IdRes.btn_1, IdRes.btn_1, IdRes.btn_1, IdRes.btn_1, IdRes.btn_2, IdRes.btn_5, IdRes.btn_8}) {
            activity.findViewById(key).performClick();
        }
        assertFalse(activity.isFinishing());
        // The 0 completes 2580, which unlocks mail and finishes the screen.
        activity.findViewById(IdRes.btn_0).performClick();
        assertFalse(prefs.getBoolean("com.example.mail" + "screen", true));
        assertTrue(activity.isFinishing());
    }

    private LockOverlayView overlay(WindowManager windowManager) {
        // Creating the overlay adds its view to the window manager, as the view counts below show.
        return new LockOverlayView(app, windowManager, new WindowManager.LayoutParams(), "com.example.mail");
    }

    private static List<View> views(WindowManager windowManager) {
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private LockPatternView overlayPattern(WindowManager windowManager) {
        return views(windowManager).get(0).findViewById(R.id.patternView);
    }

    private boolean keyguardEnabled() {
        KeyguardManager keyguardManager = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Reads the enabled state that Robolectric's shadow reports for a keyguard lock, which the
        // overlay turns off and back on.
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(keyguardManager.newKeyguardLock("test"));
        return lock.isEnabled();
    }

    @Test
    public void overlayLeavesOnlyAfterTheRightPattern() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        overlay(windowManager);
        assertTrue(LockOverlayView.lockShowing);
        assertFalse(keyguardEnabled());
        PatternDrawing.draw(overlayPattern(windowManager), 0, 1, 2, 4);
        // The wrong pattern leaves the single overlay view in place.
        assertEquals(1, views(windowManager).size());
        PatternDrawing.draw(overlayPattern(windowManager), 0, 1, 2, 5);
        assertTrue(views(windowManager).isEmpty());
        assertFalse(LockOverlayView.lockShowing);
        assertTrue(keyguardEnabled());
        assertFalse(prefs.getBoolean("com.example.mail" + "screen", true));
    }

    @Test
    public void overlayHomeButtonGoesHome() {
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        overlay(windowManager);
        views(windowManager).get(0).findViewById(R.id.buttonHome).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(views(windowManager).isEmpty());
        // Going home removes the overlay without unlocking, so mail's flag is not set to false.
        assertTrue(prefs.getBoolean("com.example.mail" + "screen", true));
    }

    @Test
    public void overlayShowsTheOwnPictureForBackgroundZero() throws InterruptedException {
        // A 9 by 16 picture is PNG-encoded, then Base64-encoded under "bgg", with "bg" set to 0 to
        // pick this stored picture.
        Bitmap picture = Bitmap.createBitmap(9, 16, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        prefs.edit().putInt("bg", 0).putString("bgg", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        overlay(windowManager);
        ImageView background = views(windowManager).get(0).findViewById(R.id.imageView);
        // Glide decodes on its own threads, then sets the picture on the main thread
        for (int i = 0; i < 600 && !showsPicture(background); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(showsPicture(background));
    }

    private static boolean showsPicture(ImageView view) {
        // Any drawable other than one made from R.drawable.bgg1 counts as the stored picture.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.bgg1;
    }
}
