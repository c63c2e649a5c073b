/*
 * Pairs a banner presenter with its container in one immutable holder, so click handlers can reach
 * both.
 */
package com.vallania.sdk.flow.components.banner;

public final class BannerBinding {
    public final BannerContainer2 container;
    public final BannerPresenter presenter;

    public BannerBinding(BannerPresenter presenter, BannerContainer2 container) {
        this.presenter = presenter;
        this.container = container;
    }
}
