/*
 * Persists the locked package names as one JSON string array, written with Gson under the key
 * "locked_app" in the "MyPreferences" preferences file. Each change is a read-modify-write:
 * getLockedApps decodes the stored array into a fresh ArrayList, the caller edits that list, and
 * saveLockedApps encodes the whole list and writes it back.
 */
package app.lock;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LockedAppStore {

    public void addLockedApp(Context context, String packageName) {
        List<String> lockedApps = getLockedApps(context);
        if (lockedApps == null) {
            lockedApps = new ArrayList<>();
        }
        // Duplicates aren't checked, so adding the same package twice stores it twice, and
        // removeLockedApp then drops only the first copy.
        lockedApps.add(packageName);
        saveLockedApps(context, lockedApps);
    }

    /**
     * Returns null, not an empty list, when the key has never been written; once an empty list has
     * been saved it returns an empty list instead.
     */
    public ArrayList<String> getLockedApps(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

        if (prefs.contains("locked_app")) {
            String jsonFavorites = prefs.getString("locked_app", null);

            String[] favorites = new Gson().fromJson(jsonFavorites, String[].class);

            return new ArrayList<>(Arrays.asList(favorites));

        }
        return null;
    }

    public void removeLockedApp(Context context, String packageName) {
        ArrayList<String> lockedApp = getLockedApps(context);
        if (lockedApp != null) {
            lockedApp.remove(packageName);
            saveLockedApps(context, lockedApp);
        }
    }

    public void saveLockedApps(Context context, List<String> favorites) {

        SharedPreferences.Editor editor = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE).edit();

        Gson gson = new Gson();

        String jsonFavorites = gson.toJson(favorites);

        editor.putString("locked_app", jsonFavorites);

        editor.commit();
    }
    
    
}
