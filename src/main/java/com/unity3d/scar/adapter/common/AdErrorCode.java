package com.unity3d.scar.adapter.common;

/**
 * Error codes of the ad adapter.
 */
public enum AdErrorCode {
    NO_AD_ERROR,
    AD_NOT_LOADED_ERROR,
    SCAR_UNSUPPORTED,
    INTERNAL_LOAD_ERROR,
    INTERNAL_SHOW_ERROR,
    INTERNAL_SIGNALS_ERROR
}
