/*
 * Banner layout that builds a BannerAdController when a placement id is set and forwards its
 * placement and listener accessors to that controller.
 */
package com.mineto.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineto.sdk.ad.AdController;

public final class BannerView extends BannerLayout {
    private BannerAdController adController;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPlacementId() {
        AdController controller = this.adController;
        return controller == null ? null : controller.getPlacementId();
    }

    /**
     * setPlacementId must be called first: a listener set before any controller exists is dropped.
     * Each later setPlacementId builds a fresh controller, which does not carry over the earlier
     * listener.
     */
    public void setBannerAdListener(BannerAdListener listener) {
        if (adController != null) {
            adController.setListener(listener);
        }
    }

    public void setPlacementId(String placementId) {
        this.adController = new BannerAdController(getContext(), this, placementId);
    }

}
