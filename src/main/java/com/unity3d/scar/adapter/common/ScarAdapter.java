/*
 * Declares the adapter contract the ad service calls: initialise once, then load ads by placement
 * or by ad metadata with a typed listener per ad format, and show a loaded ad for a placement on
 * an activity.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import java.util.List;

import ads.AdMetadata;
import ads.AdRequest;
import delegates.ResultListener;

/**
 * Common methods for loading and showing ads through an adapter.
 */
public interface ScarAdapter {

    void initialize(Context context, boolean testMode, ResultListener scarListener);

    void loadAd(
            Context context,
            String placementId,
            AdRequest adRequestWrapper,
            ResultListener scarListener);

    /**
     * Takes a raw List, so the element type isn't fixed by this signature.
     */
    void loadAds(Context context, List adRequests, ResultListener scarListener);

    /**
     * Shows by placement id; the ad unit id goes along so the base implementation can report a
     * missing ad.
     */
    void show(Activity activity, String adUnitId, String placementId);

    void loadBannerAd(Context context,
           RelativeLayout layout,
           AdMetadata adMetadata,
           int width, int height, BannerAdListener bannerAdListener);

    void loadInterstitialAd(Context context,
           AdMetadata adMetadata,
           InterstitialAdListener interstitialAdListener);

    void loadRewardedAd(Context context,
           AdMetadata adMetadata,
           RewardedAdListener rewardedAdListener);
}
