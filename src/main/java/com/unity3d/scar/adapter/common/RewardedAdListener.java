package com.unity3d.scar.adapter.common;

/**
 * Listener of a rewarded ad, handed in by the ad service.
 */
public interface RewardedAdListener {
}
