package com.unity3d.scar.adapter.common;

/**
 * Listener of a interstitial ad, handed in by the ad service.
 */
public interface InterstitialAdListener {
}
