package delegates;

import android.content.Context;

import java.util.List;

import ads.AdRequest;

/**
 * The ad service's own loader, to which the adapter hands on initialisation and loading.
 */
public interface AdapterDelegate {

    void initialize(Context context, boolean testMode, ResultListener listener);

    void loadAd(Context context, String placementId, AdRequest adRequest, ResultListener listener);

    void loadAds(Context context, List adRequests, ResultListener listener);
}
