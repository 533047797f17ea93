/*
 * Robolectric tests for the wallpaper chooser grid. Tapping a stock tile stores its position under
 * "bg" and marks that tile chosen; tile 0 instead starts an image picker, and the picked image
 * goes through CropActivity before it is stored under "bgg" with "bg" set to 0. The @Before method
 * opens the screen with AsyncTask work run inline, so the grid is ready before any test taps it.
 */
package com.misabex.security.applock.wa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import app.lock.IdRes;
import app.lock.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    private WallpapeActivity activity;
    private GridView grid;

    @Before
    public void open() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(WallpapeActivity.class).setup().get();
        // Runs whatever setup posted to the main thread before the grid is looked up.
        ShadowLooper.idleMainLooper();
        grid = activity.findViewById(IdRes.gridView);
    }

    private void tap(int tile) {
        // Passes the tile index as both position and row id, with no child view, which fires the
        // grid's item click listener.
        grid.performItemClick(null, tile, tile);
    }

    @Test
    public void tappingATileChoosesIt() {
        tap(5);
        // The default 1 differs from 5, so a missing write fails.
        assertEquals(5, prefs.getInt("bg", 1));
        // getView builds a fresh view for each position, so the chosen marker must show on tile 5
        // only, not on tile 1.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(5, null, grid).findViewById(R.id.tileChosen).getVisibility());
        assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.tileChosen).getVisibility());
    }

    @Test
    public void ownPictureIsPickedCroppedAndStored() {
        tap(0);
        // Tile 0 stores nothing yet; bg is written only once the crop finishes.
        assertFalse(prefs.contains("bg"));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Feeds the picker result back with the content Uri, after which the screen must start
        // CropActivity.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registers a 400x400 PNG behind the Uri so CropActivity can read it through the content
        // resolver.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        Robolectric.buildActivity(CropActivity.class, crop).setup();

        assertEquals(0, prefs.getInt("bg", 1));
        byte[] stored = Base64.decode(prefs.getString("bgg", ""), Base64.DEFAULT);
        Bitmap cropped = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertNotNull(cropped);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Crop keeps full height and takes the screen's aspect: width = 400 * screenWidth /
        // screenHeight, so a 320x470 screen gives 128000 / 470 = 272 after integer division.
        assertEquals(400 * screen.widthPixels / screen.heightPixels, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }
}
