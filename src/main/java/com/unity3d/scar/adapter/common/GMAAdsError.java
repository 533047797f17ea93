/*
 * Builds the adapter's GMA-domain errors. Each factory picks an AdErrorCode and passes a message
 * plus an argument list of placement id, ad unit id and message, with fewer arguments where no ad
 * metadata is involved. The errors only carry data; reporting them is left to an AdsErrorHandler.
 */
package com.unity3d.scar.adapter.common;

import ads.AdMetadata;

/**
 * Ad error in the GMA domain that carries the placement details of the failed operation.
 */
public class GMAAdsError extends AdsError {

    /**
     * Leaves the message null, so only the code and the arguments describe the error.
     */
    public GMAAdsError(AdErrorCode adError, Object... args) {
        super(adError, null, args);
    }

    public static GMAAdsError adNotLoadedError(AdMetadata scarAdMetadata) {
        // For a placement id "video" the message reads "Cannot show ad that is not loaded for
        // placement video".
        String message = String.format("Cannot show ad that is not loaded for placement %s", scarAdMetadata.getPlacementId());
        // With a String as second argument, Java picks the (AdErrorCode, String, Object...)
        // constructor as the more specific one. The message is kept and the varargs become the
        // three trailing values.
        return new GMAAdsError(
                AdErrorCode.AD_NOT_LOADED_ERROR, message,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), message);
    }

    public static GMAAdsError scarUnsupportedError(String message) {
        // The explicit empty array leaves the argument list empty rather than holding one element.
        return new GMAAdsError(AdErrorCode.SCAR_UNSUPPORTED, message, new Object[0]);
    }

    public static GMAAdsError internalLoadError(AdMetadata scarAdMetadata, String reason) {
        return new GMAAdsError(
                AdErrorCode.INTERNAL_LOAD_ERROR, reason,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), reason);
    }

    public static GMAAdsError internalShowError(AdMetadata scarAdMetadata, String reason) {
        return new GMAAdsError(
                AdErrorCode.INTERNAL_SHOW_ERROR, reason,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), reason);
    }

    public static GMAAdsError internalSignalsError(String reason) {
        // The arguments hold only the reason, as no placement is known here.
        return new GMAAdsError(AdErrorCode.INTERNAL_SIGNALS_ERROR, reason, reason);
    }

    public static GMAAdsError noAdError(String placementId, String adUnitId, String reason) {
        return new GMAAdsError(
                AdErrorCode.NO_AD_ERROR, reason, placementId, adUnitId, reason);
    }

    public GMAAdsError(AdErrorCode adError, String message, Object... args) {
        super(adError, message, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
