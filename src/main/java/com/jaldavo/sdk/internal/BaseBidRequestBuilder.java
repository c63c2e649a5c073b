/*
 * Builds protobuf bid-request pieces from a request's parameters and turns returned ad records
 * back into SDK ad objects. One AdConverter, created in the constructor, does the conversion work.
 * buildHeaderBiddingPlacement passes its arguments plus this builder's content type to that
 * converter, and convertAd and getHeaderBiddingAd forward response records to it. The Builder that
 * buildHeaderBiddingPlacement returns is the type buildPlacement accepts, so it can be passed on
 * into the final Placement message. Subclasses supply the full request through buildRequest and
 * the ad mapping through parseAd.
 */
package com.jaldavo.sdk.internal;

import com.rentania.utils.TimeUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.StringValue;
import com.explorestack.protobuf.Struct;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFormat;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingAd;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;
import io.bidmachine.protobuf.sdk.Placement;

import java.util.Collection;
import java.util.List;

/**
 * Abstraction of building unified request
 */
public abstract class BaseBidRequestBuilder<UnifiedAdRequestParamsType extends AdRequestParams> {

    /**
     * One converter per builder, created in the constructor and used both for building requests
     * and for reading responses.
     */
    @NonNull
    private final AdConverter converter;
    @NonNull
    private final AdContentType adContentType;

    /**
     * Package-private, so only subclasses in this package can be created; the content type is
     * fixed for the builder's lifetime and goes into every header-bidding placement it builds.
     */
    BaseBidRequestBuilder(@NonNull AdContentType adContentType) {
        this.adContentType = adContentType;
        converter = new AdConverter();
    }

    @Nullable
    BaseAd convertAd(@NonNull com.explorestack.protobuf.adcom.Ad ad) {
        return converter.convert(ad);
    }

    /**
     * Delegates to the converter and adds this builder's content type; a null result is accepted
     * by buildPlacement, which then leaves the header-bidding part unset.
     */
    @Nullable
    HeaderBiddingPlacement.Builder buildHeaderBiddingPlacement(@NonNull ContextProvider contextProvider,
                                                               @NonNull UnifiedAdRequestParamsType requestParams,
                                                               @NonNull AdsType adsType,
                                                               @NonNull Collection<NetworkConfig> networkConfigs,
                                                               @NonNull List<NetworkAdUnit> adUnits,
                                                               int testMode) {
        return converter.buildPlacement(contextProvider, requestParams, adsType, getAdContentType(), networkConfigs, adUnits, testMode);
    }

    /**
     * Format and ad type both come from the config's AdFormat, the type being the name of that
     * format's AdsType.
     */
    @NonNull
    Placement buildPlacement(@NonNull AdPlacementConfig adPlacementConfig, @Nullable HeaderBiddingPlacement.Builder headerBiddingPlacementBuilder) {
        Placement.Builder placementBuilder = Placement.newBuilder();
        AdFormat adFormat = adPlacementConfig.getAdFormat();
        placementBuilder.setAdFormat(AdFormats.toProto(adFormat));
        placementBuilder.setAdType(adFormat.getAdsType().getName());
        String placementId = adPlacementConfig.getPlacementId();
        // A null or empty placement id is left unset rather than written as an empty wrapper
        // value.
        if (!TextUtils.isEmpty(placementId)) {
            placementBuilder.setPlacementId(StringValue.of(placementId));
        }
        // Custom params are read only when present; they fill a fresh Struct, and the struct is
        // attached only if it got at least one field, so an empty params object adds no custom
        // data.
        TimeUtils.ifNotNull(adPlacementConfig.getCustomParams(), privateParams -> {
            Struct.Builder structBuilder = Struct.newBuilder();
            privateParams.fillStructBuilder(structBuilder);
            if (structBuilder.getFieldsCount() > 0) {
                placementBuilder.setCustomData(structBuilder);
            }
        });
        // Null means there is no header-bidding data, and the field stays unset.
        if (headerBiddingPlacementBuilder != null) {
            placementBuilder.setHbPlacement(headerBiddingPlacementBuilder);
        }
        return placementBuilder.build();
    }

    public AdContentType getAdContentType() {
        return adContentType;
    }

    //region building request

    /**
     * Allows to build custom request
     *
     * @param adPlacementConfig placement config of the request, may be null
     */
    @NonNull
    public abstract Message.Builder buildRequest(@NonNull ContextProvider contextProvider,
                                                 @NonNull UnifiedAdRequestParamsType requestParams,
                                                 @NonNull AdsType poolReference,
                                                 @NonNull Collection<NetworkConfig> networkConfigs,
                                                 @NonNull List<NetworkAdUnit> adUnits,
                                                 @Nullable AdPlacementConfig adPlacementConfig,
                                                 int testMode) throws Exception;
    //endregion

    //region parsing response
    @Nullable
    public abstract BaseAd parseAd(@NonNull com.explorestack.protobuf.adcom.Ad adCom);

    /**
     * Forwards the raw ad record to the shared converter to extract its header-bidding part; the
     * result may be null.
     */
    @Nullable
    public HeaderBiddingAd getHeaderBiddingAd(@NonNull com.explorestack.protobuf.adcom.Ad adCom) {
        return converter.getHeaderBiddingAd(adCom);
    }
    //endregion
}
