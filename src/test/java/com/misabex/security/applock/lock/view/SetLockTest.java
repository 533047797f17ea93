/*
 * Robolectric tests that drive the lock-setup screens the way a user would. A pattern is drawn
 * twice on the pattern screen, or a PIN is typed twice on the keypad, and each test checks what
 * lands in the "MyPreferences" shared preferences and which activity starts next. The email screen
 * is checked on its own, both in first setup and when LockSetup is already true. A last test
 * checks that a pattern survives conversion to a string and back.
 */
package com.misabex.security.applock.lock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.EditText;

import com.misabex.security.applock.Emailsave;
import com.misabex.security.applock.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

import app.lock.IdRes;
import app.lock.R;

@RunWith(RobolectricTestRunner.class)
public class SetLockTest {

    /**
     * Same preferences file name the screens write to, so the asserts read the values the
     * activities stored.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

    /**
     * Runs the pattern screen through create, start and resume, then draws an entry and its
     * confirmation in a row; cells are numbered row * 3 + column.
     */
    private InsertPatternActivity drawTwice(int[] first, int[] second) {
        InsertPatternActivity activity = Robolectric.buildActivity(InsertPatternActivity.class).setup().get();
        LockPatternView view = activity.findViewById(R.id.patternView);
        PatternDrawing.draw(view, first);
        PatternDrawing.draw(view, second);
        return activity;
    }

    @Test
    public void patternDrawnTwiceIsStoredAndOpensEmail() {
        // Cells 0, 1, 2, 5, 8 are the top row then down the right column: 5 is (1, 2) and 8 is (2,
        // 2), which matches the Cell list below.
        InsertPatternActivity activity = drawTwice(new int[]{0, 1, 2, 5, 8}, new int[]{0, 1, 2, 5, 8});
        List<LockPatternView.Cell> pattern = Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2), LockPatternView.Cell.of(2, 2));
        // Only a hash of the pattern is stored, so the expected value goes through the same
        // hashPattern.
        assertEquals(PatternUtils.hashPattern(pattern), prefs.getString("pass", null));
        // The default 6 makes a missing key fail; pattern setup stores 1, PIN setup stores 0.
        assertEquals(1, prefs.getInt("LockType", 6));
        assertEquals(Emailsave.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unmatchedOrShortConfirmationStoresNothing() {
        // The confirmation differs from the first four-cell entry, and the third draw has only
        // three cells, so neither the mismatch nor the short pattern may store anything or leave
        // the screen.
        InsertPatternActivity activity = drawTwice(new int[]{0, 1, 2, 5}, new int[]{0, 3, 6, 7});
        PatternDrawing.draw(activity.findViewById(R.id.patternView), 0, 1, 2);
        assertFalse(prefs.contains("pass"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private SetPinActivitySample typePin(String... pins) {
        // Runs AsyncTask work inline on the calling thread, so tasks the PIN screen starts finish
        // at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SetPinActivitySample activity = Robolectric.buildActivity(SetPinActivitySample.class).setup().get();
        // Key ids indexed by digit, so digit - '0' picks the button: '3' - '0' = 3 gives btn_3.
        int[] keys = {IdRes.btn_0, IdRes.btn_1, IdRes.btn_2, IdRes.btn_3, IdRes.btn_4,
                IdRes.btn_5, IdRes.btn_6, IdRes.btn_7, IdRes.btn_8, IdRes.btn_9};
        // Each string is one full entry, typed key by key.
        for (String pin : pins) {
            for (char digit : pin.toCharArray()) {
                activity.findViewById(keys[digit - '0']).performClick();
            }
            // the reset task clears the dots before the next entry
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void pinTypedTwiceIsStored() {
        SetPinActivitySample activity = typePin("1234", "1234");
        assertEquals("1234", prefs.getString("pin", null));
        // 0 marks a PIN lock, unlike the 1 stored for a pattern.
        assertEquals(0, prefs.getInt("LockType", 6));
        assertEquals(Emailsave.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinMismatchStoresNothing() {
        // The second entry differs from the first, so no PIN key may be written.
        typePin("1234", "4321");
        assertFalse(prefs.contains("pin"));
    }

    private Emailsave saveEmail(String email) {
        // The caller sets any prior setup state in prefs before this builds the screen and submits
        // the address.
        Emailsave activity = Robolectric.buildActivity(Emailsave.class).setup().get();
        ((EditText) activity.findViewById(IdRes.emailInput)).setText(email);
        ((Button) activity.findViewById(IdRes.actionButton)).performClick();
        return activity;
    }

    @Test
    public void emailIsSavedOnlyWhenGiven() {
        // An empty address must leave key Q absent.
        saveEmail("");
        assertFalse(prefs.contains("Q"));
        // A fresh screen with a real address stores it, marks setup done and starts
        // LauncherActivity.
        Intent next = shadowOf(saveEmail("me@example.org")).getNextStartedActivity();
        assertEquals("me@example.org", prefs.getString("Q", null));
        assertTrue(prefs.getBoolean("LockSetup", false));
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emailChangedFromSettingsIsSaved() {
        // LockSetup true with an old address stored: the new address replaces it and the screen
        // finishes.
        prefs.edit().putBoolean("LockSetup", true).putString("Q", "old@example.org").commit();
        Emailsave activity = saveEmail("new@example.org");
        assertEquals("new@example.org", prefs.getString("Q", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternStringRoundTrip() {
        // Cells are out of reading order, so the round trip must keep draw order rather than sort
        // them.
        List<LockPatternView.Cell> pattern = Arrays.asList(LockPatternView.Cell.of(2, 1), LockPatternView.Cell.of(1, 1),
                LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 2));
        assertEquals(pattern, PatternUtils.stringToPattern(PatternUtils.patternToString(pattern)));
    }
}
