/*
 * Builds the video placement part of a bid request and turns a returned ad with video into a
 * BaseAd. buildRequest fills a fixed VideoPlacement sized to the screen and attaches either a
 * header bidding placement or a placement built from the config; parseAd prefers the inherited
 * convertAd and otherwise wraps the video markup in a VideoCreativeAd.
 */
package com.jaldavo.sdk.internal;

import com.rentania.utils.TimeUtils;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.Message;
import com.explorestack.protobuf.adcom.ApiFramework;
import com.explorestack.protobuf.adcom.Placement;
import com.explorestack.protobuf.adcom.PlacementPosition;
import com.explorestack.protobuf.adcom.SizeUnit;
import com.explorestack.protobuf.adcom.VideoCreativeType;
import com.explorestack.protobuf.adcom.VideoPlacementType;

import io.bidmachine.AdContentType;
import io.bidmachine.AdPlacementConfig;
import io.bidmachine.AdsType;
import io.bidmachine.Constants;
import io.bidmachine.ContextProvider;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfig;
import io.bidmachine.protobuf.headerbidding.HeaderBiddingPlacement;

import java.util.Collection;
import java.util.List;

public class VideoPlacementFactory<UnifiedAdRequestParamsType extends AdRequestParams>
extends BaseBidRequestBuilder<UnifiedAdRequestParamsType> {
    private final boolean skippable;

    public VideoPlacementFactory(boolean bl) {
        super(AdContentType.Video);
        // Feeds setSkip in every request this factory builds.
        this.skippable = bl;
    }

    @Nullable
    @Override
    public BaseAd parseAd(@NonNull com.explorestack.protobuf.adcom.Ad ad) {
        if (!ad.hasVideo()) {
            return null;
        }
        BaseAd baseAd = this.convertAd(ad);
        // convertAd gets the first try; only a null from it falls back to the raw video markup.
        if (baseAd != null) return baseAd;
        com.explorestack.protobuf.adcom.Ad.Video video = ad.getVideo();
        VideoCreativeAd videoCreativeAd = new VideoCreativeAd(ad);
        videoCreativeAd.setCreativeAdm(video.getAdm());
        return videoCreativeAd;
    }

    @Override
    @NonNull
    public Message.Builder buildRequest(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdRequestParamsType params, @NonNull AdsType adsType, @NonNull Collection<NetworkConfig> collection, @NonNull List<NetworkAdUnit> networkAdUnits, @Nullable AdPlacementConfig adPlacementConfig, int n) throws Exception {
        Size size = this.getSize(contextProvider, params);
        // Width and height come from getSize in dips. Under AdCOM the bitrate bounds 56 to 4096
        // are kilobits per second and the duration bounds 5 to 30 are seconds; VAST 2.0 and 3.0
        // inline and wrapper creative types are listed.
        Placement.VideoPlacement.Builder builder = Placement.VideoPlacement.newBuilder().addApi(ApiFramework.API_FRAMEWORK_OMID_1_0).setSkip(this.skippable).setUnit(SizeUnit.SIZE_UNIT_DIPS).setPos(PlacementPosition.PLACEMENT_POSITION_FULLSCREEN).setW(size.getWidth()).setH(size.getHeight()).addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_2_0).addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_3_0).addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_WRAPPER_2_0).addCtype(VideoCreativeType.VIDEO_CREATIVE_TYPE_VAST_WRAPPER_3_0).addAllMime(Constants.VIDEO_MIME_TYPES).setMinbitr(56).setMaxbitr(4096).setMindur(5).setMaxdur(30).setPtype(VideoPlacementType.VIDEO_PLACEMENT_TYPE_INTERSTITIAL).setLinearValue(1);
        HeaderBiddingPlacement.Builder headerBiddingBuilder = this.buildHeaderBiddingPlacement(contextProvider, params, adsType, collection, networkAdUnits, n);
        // Three cases: no config with header bidding data packs that data alone; no config and no
        // header bidding data adds no extension; a config packs buildPlacement's result, which
        // also receives the header bidding builder, possibly null.
        if (adPlacementConfig == null && headerBiddingBuilder != null) {
            builder.addExtProto(Any.pack(headerBiddingBuilder.build()));
            return builder;
        }
        if (adPlacementConfig == null) return builder;
        builder.addExtProto(Any.pack(this.buildPlacement(adPlacementConfig, headerBiddingBuilder)));
        return builder;
    }

    /**
     * Ignores the request params and returns the screen size; subclasses can override it to size
     * the placement differently.
     */
    public Size getSize(@NonNull ContextProvider contextProvider, @NonNull UnifiedAdRequestParamsType unifiedAdRequestParamsType) {
        return TimeUtils.getScreenSize(contextProvider.getContext());
    }
}
