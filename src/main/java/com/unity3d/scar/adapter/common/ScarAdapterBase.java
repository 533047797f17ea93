/*
 * Hands initialisation and loading to an AdapterDelegate and shows ads from a map of loaded ads
 * keyed by placement id. The constructor doesn't set the delegate field, so it must be assigned
 * before initialize, loadAd or loadAds, which otherwise throw NullPointerException. A failed
 * lookup in show goes to the error handler instead of throwing.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.AdRequest;
import ads.ShowableAd;
import delegates.AdapterDelegate;
import delegates.ResultListener;

/**
 * Base adapter that forwards requests to its delegate and shows loaded ads by placement.
 */
public abstract class ScarAdapterBase implements ScarAdapter {

    /**
     * Keyed by placement id with ShowableAd values, as show reads and casts them; a null key makes
     * get throw NullPointerException.
     */
    protected Map loadedAds = new ConcurrentHashMap<>();
    protected AdapterDelegate delegate;
    protected AdsErrorHandler errorHandler;
    protected ShowableAd currentAd;

    public ScarAdapterBase(AdsErrorHandler listener) {
        this.errorHandler = listener;
    }

    @Override
    public void initialize(Context context, boolean testMode, ResultListener listener) {
        delegate.initialize(context, testMode, listener);
    }

    @Override
    public void loadAd(Context context, final String placementId, AdRequest adRequestWrapper, ResultListener scarAdListener) {
        delegate.loadAd(context, placementId, adRequestWrapper, scarAdListener);
    }

    @Override
    public void loadAds(Context context, List adRequests, ResultListener scarAdListener) {
        delegate.loadAds(context, adRequests, scarAdListener);
    }

    @Override
    public void show(final Activity activity, final String adUnitId, String placementId) {
        ShowableAd baseAd = (ShowableAd) loadedAds.get(placementId);

        if (baseAd == null) {
            // A placement with no entry, for example "banner", is reported as NO_AD_ERROR with
            // "Could not find ad for placement 'banner'." and nothing is shown.
            errorHandler.handleError(GMAAdsError.noAdError(
                    placementId, adUnitId, "Could not find ad for placement '" + placementId + "'."));
            return;
        }

        currentAd = baseAd;
        // Posting to the main looper makes the show call run on the UI thread, whatever thread
        // calls this method.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                currentAd.show(activity);
            }
        });
    }
}
