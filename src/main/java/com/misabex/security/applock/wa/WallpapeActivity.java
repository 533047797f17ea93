/*
 * Shows a grid of wallpapers from WallpaperAdapter and saves the tapped position under "bg" in the
 * "MyPreferences" shared preferences, then tells the adapter to redraw. Position 0 is special:
 * while no "bgg" string is stored, tapping it requests read permissions and opens the system image
 * picker with request code 232, and the result is sent on to CropActivity. WallpaperLoadTask
 * builds the adapter on a background thread and attaches it to the grid in onPostExecute, so
 * adapter stays null until then. Back and Up both finish this screen and start MainActivity with
 * the same transition.
 */
package com.misabex.security.applock.wa;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.misabex.security.applock.MainActivity;

import app.lock.AnimRes;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.MenuRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import adapters.WallpaperAdapter;

public class WallpapeActivity extends AppCompatActivity 
{
    private GridView gridView;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private WallpaperAdapter adapter;

  
    /**
     * Collects only the read permissions not yet granted and requests them with request code 1;
     * when both are held nothing is requested. The request does not wait for an answer, so callers
     * that open the picker right after may show it before the user responds.
     */
    private void requestStoragePermissions() {
        String[] permissions = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_MEDIA_IMAGES
        };

        // Initialize a list to store permissions that are not granted
        List<String> permissionsToRequest = new ArrayList<>();

        // Check each permission
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // Request permissions if there are any in the list
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(
                    this,
                    permissionsToRequest.toArray(new String[0]),
                    1  // Request code
            );
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
      Log.e("On","1");
        // 232 is the request code both picker launches use.
        if (requestCode == 232) {
            Log.e("On","2");
            if (resultCode == RESULT_OK && intent != null) {
                Log.e("On","3");
                Uri data = intent.getData();
                Intent cropIntent = new Intent(this, CropActivity.class);
                cropIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CropActivity receives the picked Uri as a string under the "imageUri" extra.
                cropIntent.putExtra("imageUri", data.toString());
                startActivity(cropIntent);
            }
        }
    }

    
    
    

    @Override
    public void onBackPressed() {
        // MainActivity is started explicitly rather than relying on the back stack to return to
        // it.
        finish();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
        super.onBackPressed();
    }
    
 
    
    
   

    
    
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activityWallpaper);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        
    
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // Fails at once with a NullPointerException if no support action bar was set.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

      
        preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        gridView = findViewById(IdRes.gridView);
        // The grid has no adapter until this task's onPostExecute runs.
        new WallpaperLoadTask().execute();
        gridView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Read on every click; the default empty string means no custom image has been stored
            // yet.
            String encodedImage = preferences.getString("bgg", "");
            // Positions above 0 are selected directly: tapping position 3 stores bg=3, and commit
            // writes synchronously before the adapter redraws.
            if (position > 0) {
                preferencesEditor.putInt("bg", position);
                preferencesEditor.commit();
                adapter.notifyDataSetChanged();
            }else {
                // Position 0 without a stored image opens the picker instead of selecting, and the
                // return leaves "bg" unchanged; if no app handles the pick intent, the exception
                // is swallowed and nothing happens.
                if (encodedImage.isEmpty()) {
                    requestStoragePermissions();
                    try {
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 232);
                    } catch (ActivityNotFoundException unused) {
                    }
                    return;
                }
                // With an image already stored, position 0 is saved like any other position.
                preferencesEditor.putInt("bg", position);
                preferencesEditor.commit();
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.wallpaper, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
      
        super.onDestroy();
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up button enabled in onCreate.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            overridePendingTransition(AnimRes.enter, AnimRes.exit);
        } else if (menuItem.getItemId() == IdRes.pickImage) {
            // Unlike position 0 in the grid, this menu item opens the picker even when an image is
            // already stored.
            requestStoragePermissions();
            try {
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 232);
            } catch (ActivityNotFoundException unused) {
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
       
        super.onPause();
    }

    /**
     * doInBackground delegates to loadWallpapers on a worker thread, and onPostExecute delegates
     * to showWallpapers on the main thread.
     */
    class WallpaperLoadTask extends AsyncTask<Void, Void, Void>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
          
        }
        protected Void loadWallpapers(Void... params) {
            // Built with the application context; the posted notify runs later on the main looper.
            adapter = new WallpaperAdapter(getApplicationContext());
            // Using a Handler to update the adapter in the main thread
            new Handler(Looper.getMainLooper()).post(() -> adapter.notifyDataSetChanged());

            return null;
        }

        protected void showWallpapers(Void result) {
            super.onPostExecute(result);
            // Attaching on the main thread in onPostExecute ensures the grid is touched only after
            // the adapter exists.
            gridView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        
        @Override
        protected Void doInBackground(Void... params) {
            return loadWallpapers(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showWallpapers(result);
        }
    }
    @Override
    protected void onResume() {
        // Posts a redraw so the grid is refreshed on return, for example from CropActivity; the
        // null check covers a resume that comes before the load task has finished.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });
        super.onResume();
    }
}
