package com.unity3d.scar.adapter.common;

import ads.AdMetadata;

/**
 * Ad error in the GMA domain that carries the placement details of the failed operation.
 */
public class b_2 extends l_2 {

    public b_2(c_2 adError, Object... args) {
        super(adError, null, args);
    }

    public static b_2 a(AdMetadata scarAdMetadata) {
        String message = String.format("Cannot show ad that is not loaded for placement %s", scarAdMetadata.getPlacementId());
        return new b_2(
                c_2.AD_NOT_LOADED_ERROR, message,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), message);
    }

    public static b_2 b(String message) {
        return new b_2(c_2.SCAR_UNSUPPORTED, message, new Object[0]);
    }

    public static b_2 c(AdMetadata scarAdMetadata, String reason) {
        return new b_2(
                c_2.INTERNAL_LOAD_ERROR, reason,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), reason);
    }

    public static b_2 d(AdMetadata scarAdMetadata, String reason) {
        return new b_2(
                c_2.INTERNAL_SHOW_ERROR, reason,
                scarAdMetadata.getPlacementId(), scarAdMetadata.getAdUnitId(), reason);
    }

    public static b_2 e(String reason) {
        return new b_2(c_2.INTERNAL_SIGNALS_ERROR, reason, reason);
    }

    public static b_2 f(String placementId, String adUnitId, String reason) {
        return new b_2(
                c_2.NO_AD_ERROR, reason, placementId, adUnitId, reason);
    }

    public b_2(c_2 adError, String message, Object... args) {
        super(adError, message, args);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }
}
