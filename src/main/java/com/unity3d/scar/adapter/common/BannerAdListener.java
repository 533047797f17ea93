package com.unity3d.scar.adapter.common;

/**
 * Listener of a banner ad, handed in by the ad service.
 */
public interface BannerAdListener {
}
