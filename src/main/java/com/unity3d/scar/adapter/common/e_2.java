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
public interface e_2 {

    void a(Context context, boolean testMode, ResultListener scarListener);

    void b(
            Context context,
            String placementId,
            AdRequest adRequestWrapper,
            ResultListener scarListener);

    void c(Context context, List adRequests, ResultListener scarListener);

    void g(Activity activity, String adUnitId, String placementId);

    void d(Context context,
           RelativeLayout layout,
           AdMetadata adMetadata,
           int wrapContent, int wrapContent1, f_2 bannerAdListener);

    void e(Context context,
           AdMetadata adMetadata,
           h_2 interstitialAdListener);

    void f(Context context,
           AdMetadata adMetadata,
           g_2 rewardedAdListener);
}
