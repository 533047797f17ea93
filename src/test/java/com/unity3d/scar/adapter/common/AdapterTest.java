/*
 * Robolectric tests for the show path of ScarAdapterBase. An anonymous subclass with empty load
 * methods lets the tests fill loadedAds by hand. Each AdsError the adapter reports goes through
 * the constructor's handler into the errors list, which the tests inspect.
 */
package com.unity3d.scar.adapter.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import ads.AdMetadata;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    private final List<AdsError> errors = new ArrayList<>();

    private final ScarAdapterBase adapter = new ScarAdapterBase(errors::add) {
        @Override
        public void loadBannerAd(Context context, RelativeLayout layout, AdMetadata adMetadata, int width, int height, BannerAdListener listener) {
        }

        @Override
        public void loadInterstitialAd(Context context, AdMetadata adMetadata, InterstitialAdListener listener) {
        }

        @Override
        public void loadRewardedAd(Context context, AdMetadata adMetadata, RewardedAdListener listener) {
        }
    };

    @Test
    public void showsTheLoadedAdOnTheMainThread() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        List<Thread> shownOn = new ArrayList<>();
        // A lambda ad put straight into loadedAds; it checks it got the same activity and records
        // the thread it ran on.
        adapter.loadedAds.put("placement", (ads.ShowableAd) shown -> {
            assertSame(activity, shown);
            shownOn.add(Thread.currentThread());
        });
        adapter.show(activity, "unit", "placement");
        // show only posts the work, so nothing runs until the main looper is idled.
        assertEquals(0, shownOn.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Looper.getMainLooper().getThread()), shownOn);
        assertEquals(0, errors.size());
    }

    @Test
    public void unknownPlacementIsAnError() {
        // A placement never put in loadedAds is reported once, without idling the looper, and no
        // current ad is set.
        adapter.show(null, "unit", "missing");
        assertEquals(1, errors.size());
        assertEquals(AdErrorCode.NO_AD_ERROR, errors.get(0).getCode());
        assertEquals("GMA", errors.get(0).getDomain());
        assertNull(adapter.currentAd);
    }
}
