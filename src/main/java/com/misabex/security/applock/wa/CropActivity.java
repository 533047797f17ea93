/*
 * Decodes the picture at the "imageUri" extra, crops it around its centre to the screen's aspect
 * ratio, compresses it to JPEG at quality 90 and stores it. It then finishes without showing
 * anything. A read or decode failure, including the NullPointerException from a null bitmap, is
 * logged and leaves the stored wallpaper unchanged.
 */
package com.misabex.security.applock.wa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the picked picture ("imageUri") around its centre to the screen's proportions and keeps it
 * as the lock screen's own wallpaper: Base64 under "bgg", with "bg" 0.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = Uri.parse(getIntent().getStringExtra("imageUri"));
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float screenRatio = (float) metrics.widthPixels / metrics.heightPixels;
            int width = picture.getWidth();
            int height = picture.getHeight();
            // A picture wider than the screen is trimmed in width, otherwise in height. E.g. a
            // 4000x3000 picture on a 1080x2400 screen (ratio 0.45) keeps its height of 3000 and
            // gets a width of 1350.
            if ((float) width / height > screenRatio) {
                width = Math.round(height * screenRatio);
            } else {
                height = Math.round(width / screenRatio);
            }
            // The offsets split the trimmed part equally: in that example, (4000 - 1350) / 2 =
            // 1325 from the left and 0 from the top.
            Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                    (picture.getHeight() - height) / 2, width, height);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Setting "bg" to 0 selects the own-picture tile, which WallpaperAdapter decodes from
            // "bgg".
            getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit()
                    .putString("bgg", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT))
                    .putInt("bg", 0)
                    .commit();
        } catch (IOException | RuntimeException e) {
            Log.e("CropActivity", "Could not read " + uri, e);
        }
        finish();
    }
}
