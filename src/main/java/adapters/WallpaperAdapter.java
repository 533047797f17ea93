/*
 * Feeds a grid with fourteen tiles from a fixed drawable table. getView recycles or inflates a
 * tile, fills its image and toggles its chosen mark from the preferences file "MyPreferences".
 * Tile 0 shows the Base64 picture stored under "bgg" once there is one, and its drawable
 * otherwise. Each getView reads the preferences afresh, so a change shows on the next redraw.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.lock.R;

/**
 * The wallpaper grid: tile 0 is the own picture, 1 to 13 the built-in ones, in LockOverlayView's
 * order; the tile stored under "bg" is marked as chosen.
 */
public class WallpaperAdapter extends BaseAdapter {

    /**
     * getCount, getItem and getView all index this array by position, so its fourteen entries fix
     * the grid size.
     */
    private static final int[] IMAGES = {R.drawable.bg0, R.drawable.bgg1, R.drawable.bgg2,
            R.drawable.bgg3, R.drawable.bgg4, R.drawable.bgg5, R.drawable.bgg6, R.drawable.bgg7,
            R.drawable.bgg8, R.drawable.bgg9, R.drawable.bgg10, R.drawable.bgg11, R.drawable.bgg12,
            R.drawable.bgg13};

    private final Context context;
    private final SharedPreferences preferences;

    public WallpaperAdapter(Context context) {
        this.context = context;
        // CropActivity uses the same file name and mode, so a picture it stores shows up here.
        this.preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    @Override
    public Object getItem(int position) {
        return IMAGES[position];
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id; the ids stay stable only because the array never
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile keeps its old image and mark, so both branches below reset the image and
        // the mark is always set again.
        View tile = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.wallpaper_tile, parent, false);
        ImageView image = tile.findViewById(R.id.tileImage);
        String ownPicture = preferences.getString("bgg", "");
        // An empty "bgg" keeps tile 0 on its drawable. When a picture is stored, it is decoded
        // again each time tile 0 is bound.
        if (position == 0 && !ownPicture.isEmpty()) {
            byte[] bytes = Base64.decode(ownPicture, Base64.DEFAULT);
            image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else {
            image.setImageResource(IMAGES[position]);
        }
        // With no "bg" stored, tile 1 carries the mark. After a crop, "bg" is 0, so only the
        // own-picture tile is VISIBLE and every other tile is GONE.
        tile.findViewById(R.id.tileChosen).setVisibility(
                position == preferences.getInt("bg", 1) ? View.VISIBLE : View.GONE);
        return tile;
    }
}
