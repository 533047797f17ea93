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
public abstract class j_2 implements e_2 {

    protected Map b = new ConcurrentHashMap<>();
    protected AdapterDelegate a;
    protected d_2 d;
    protected ShowableAd c;

    public j_2(d_2 listener) {
        this.d = listener;
    }

    @Override
    public void a(Context context, boolean moduleConfiguration, ResultListener listener) {
        a.initialize(context, moduleConfiguration, listener);
    }

    @Override
    public void b(Context context, final String placementId, AdRequest adRequestWrapper, ResultListener scarAdListener) {
        a.loadAd(context, placementId, adRequestWrapper, scarAdListener);
    }

    @Override
    public void c(Context context, List adRequests, ResultListener scarAdListener) {
        a.loadAds(context, adRequests, scarAdListener);
    }

    @Override
    public void g(final Activity activity, final String adUnitId, String placementId) {
        ShowableAd baseAd = (ShowableAd) b.get(placementId);

        if (baseAd == null) {
            d.handleError(b_2.f(
                    placementId, adUnitId, "Could not find ad for placement '" + placementId + "'."));
            return;
        }

        c = baseAd;
        k_2.a(new Runnable() {
            @Override
            public void run() {
                c.show(activity);
            }
        });
    }
}
