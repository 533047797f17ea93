/*
 * Shows the device's launchable apps in a searchable list whose rows use AppAdapter. Each time the
 * view is created, an AsyncTask shows a blocking loading dialog and attaches an adapter over empty
 * lists on the UI thread. It then queries launcher activities on a worker thread, sorts them by
 * label, and copies the results into both lists before refreshing. allApps keeps the full result,
 * while filteredApps is the list the adapter reads. Each change to the search text rebuilds
 * filteredApps from allApps.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.LoadingDialog;
import app.lock.ExtraStrings;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.LockStrings;
import app.lock.MenuRes;
import model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppListFragment extends Fragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<AppAdapter.AppViewHolder> adapter;
    private List<AppInfo> allApps, filteredApps;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the fragment's onCreateOptionsMenu is not called, and the search item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        requireActivity().getMenuInflater().inflate(MenuRes.searchMenu, menu);
        MenuItem mSearch = menu.findItem(IdRes.searchItem);
        SearchView mSearchView = (SearchView) mSearch.getActionView();
        mSearchView.setFocusable(false);
        mSearchView.setQueryHint(getResources().getString(LockStrings.searchHint));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to the SearchView's default behaviour;
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so the list follows the typed text without a submit.
                filterApps(newText);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.appListFragment, container, false);
        loadingDialog = new LoadingDialog(getContext(), null, ExtraStrings.loadingDialog, true, null);
        // With cancel disabled, the dialog stays up until onPostExecute dismisses it.
        loadingDialog.setCancelable(false);
        recyclerView = rootView.findViewById(IdRes.appList);
        // Content changes never resize the RecyclerView itself, which lets it skip re-measuring on
        // updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A new task starts on every view creation, and each one replaces the lists and the
        // adapter in its onPreExecute.
        new LoadAppsTask().execute();
        return rootView;
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        // Filled by the background step and handed to the shared lists on the UI thread, so
        // filterApps never reads a list that the worker is changing.
        private final List<AppInfo> loadedApps = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            // Lists and adapter are created on the UI thread. The loaded apps are added to them,
            // and the adapter is told about the new rows, only in onPostExecute.
            filteredApps = new ArrayList<>();
            allApps = new ArrayList<>();
            adapter = new AppAdapter(filteredApps, getContext());
            recyclerView.setAdapter(adapter);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // pm is taken from the activity on the worker thread; requireActivity throws if the
            // fragment is no longer attached.
            PackageManager pm = requireActivity().getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> appList = requireActivity().getPackageManager().queryIntentActivities(intent, 0);
            // String.compareTo is case-sensitive, so a label "Zoom" sorts before "apps" because
            // uppercase letters have lower character codes.
            appList.sort((resolveInfoA, resolveInfoB) -> {
                String labelA = resolveInfoA.loadLabel(pm).toString();
                String labelB = resolveInfoB.loadLabel(pm).toString();
                return labelA.compareTo(labelB);
            });
            // Skip this app itself and the default home app
            for (ResolveInfo resolveInfo : appList) {
                if (!resolveInfo.activityInfo.applicationInfo.packageName.
                        equals(requireActivity().getPackageName())
                        && !resolveInfo.activityInfo.applicationInfo.packageName.
                        equals(getHomePackageName(requireActivity()))) {
                    // Only the name, the package and the icon are copied; the icon is loaded here
                    // on the worker thread, not at bind time.
                    AppInfo appInfo = new AppInfo();
                    appInfo.setName(resolveInfo.activityInfo.
                            loadLabel(requireActivity().getPackageManager()).
                            toString());
                    appInfo.setPackageName(resolveInfo.activityInfo.packageName);
                    appInfo.setIcon(resolveInfo.activityInfo.
                            applicationInfo.loadIcon(pm));
                    loadedApps.add(appInfo);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Both lists receive the same AppInfo objects, so filtering moves references around
            // and makes no copies.
            filteredApps.addAll(loadedApps);
            allApps.addAll(loadedApps);
            // One full refresh covers every row added in bulk above.
            adapter.notifyDataSetChanged();
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
        }

        // Package of the default home app, or "" when none is set or only the system chooser resolves
        public String getHomePackageName(final Context context) {
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
            // resolveActivity can return null when no activity handles the home intent, and the
            // code treats that like having no home app.
            if (res == null || res.activityInfo == null) {
                return "";
            }
            if (res.activityInfo.packageName.equals("android")) {
                return "";
            } else {
                return res.activityInfo.packageName;
            }
        }
    }

    /**
     * Case-insensitive substring match on the app name. For example, the query "Cam" becomes "cam"
     * and keeps "Camera" and "WebCam". An empty query restores every app from allApps.
     */
    private void filterApps(String query) {
        final String filterPattern = query.toLowerCase(Locale.getDefault());
        // Cleared in place because the adapter holds this exact list object; assigning a new list
        // to the field would leave the adapter showing the old one.
        filteredApps.clear();
        if (filterPattern.isEmpty()) {
            filteredApps.addAll(allApps);
        } else {
            for (AppInfo info : allApps) {
                if (info.getName().toLowerCase().
                        contains(filterPattern.toLowerCase())) {
                    filteredApps.add(info);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // The final refresh also covers an empty query and a query with no matches, where the loop
        // never notifies.
        adapter.notifyDataSetChanged();
    }

}
