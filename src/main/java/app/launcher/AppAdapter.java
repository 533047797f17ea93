/*
 * Binds a list of app entries into rows that show a name, an icon and a toggle image. Tapping the
 * row or the image adds the app's package name to a LockedAppStore, or removes it if it is already
 * there. The adapter keeps the caller's list by reference, so the caller changes rows by mutating
 * that list and then notifying the adapter. Each bind reads the store to pick the image, and each
 * tap reads it again to decide between adding and removing.
 */
package app.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lock.DrawableRes;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.LockedAppStore;
import model.AppInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    /**
     * Read by position only and never changed here; the owner fills or filters it and then calls a
     * notify method.
     */
    private final List<AppInfo> apps;
    private final Context context;
    /**
     * One store per adapter; every read and write passes the adapter's context to it.
     */
    private final LockedAppStore favorites;

    public AppAdapter(List<AppInfo> apps, Context context) {
        this.apps = apps;
        this.context = context;
        this.favorites = new LockedAppStore();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.appListItem, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Holders are recycled, so every view state and listener is set again from the item at this
     * position rather than left over from an earlier row.
     */
    public void bindItem(AppViewHolder holder, int position) {
        final AppInfo appInfo = apps.get(position);
        holder.nameView.setText(appInfo.getName());
        // Clearing both listeners first keeps a recycled holder from acting on the app it showed
        // before, even for the short time before the new listeners are set.
        holder.favoriteView.setOnClickListener(null);
        holder.container.setOnClickListener(null);
        if (isFavorite(appInfo.getPackageName())) {
            holder.favoriteView.setImageResource(DrawableRes.locked);
        } else {
            holder.favoriteView.setImageResource(DrawableRes.unlocked);
        }
        Glide.with(context).
                load(appInfo.getIcon()).
                into(holder.iconView);
        // Toggles the stored state and spins the icon
        holder.favoriteView.setOnClickListener(v -> {
            // The branch re-reads the store when the tap happens instead of trusting the image, so
            // each tap flips whatever is stored at that moment.
            if (!isFavorite(appInfo.getPackageName())) {
                holder.favoriteView.setImageResource(DrawableRes.locked);
                holder.favoriteView.animate().rotationBy(360f).setDuration(500).start();
                favorites.addLockedApp(context, appInfo.getPackageName());
            } else {
                holder.favoriteView.setImageResource(DrawableRes.unlocked);
                holder.favoriteView.animate().rotationBy(360f).setDuration(500).start();
                favorites.removeLockedApp(context, appInfo.getPackageName());
            }
        });
        // Routes a row tap through the image's own listener, so both targets run the same toggle
        // and animation.
        holder.container.setOnClickListener(v -> holder.favoriteView.performClick());
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Fetches the whole list from the store on every call and scans it in order. A null list
     * counts as no match, and because pkg is the argument to equals, a null pkg returns false.
     */
    public boolean isFavorite(String pkg) {
        ArrayList<String> favoritesPackages = favorites.getLockedApps(context);
        if (favoritesPackages != null) {
            for (String name : favoritesPackages) {
                if (name.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView, favoriteView;
        public LinearLayout container;

        public AppViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(IdRes.appName);
            container = itemView.findViewById(IdRes.appItem);
            iconView = itemView.findViewById(IdRes.appIcon);
            favoriteView = itemView.findViewById(IdRes.lockIcon);
        }
    }
}
