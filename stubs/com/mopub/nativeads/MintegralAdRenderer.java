// Stand-in for the MoPub mediation adapter's MintegralAdRenderer (com.mopub.mediation adapters, not served): the Mintegral native renderer, with its view binder.
// No mediated network delivers native ads here, so it supports none; its view is empty.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MintegralAdRenderer implements MoPubAdRenderer<BaseNativeAd> {
    public MintegralAdRenderer(MintegralAdRenderer.ViewBinder binder) {
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        return new FrameLayout(context);
    }

    @Override
    public void renderAdView(View view, BaseNativeAd ad) {
    }

    @Override
    public boolean supports(BaseNativeAd ad) {
        return false;
    }

    public static class ViewBinder {
        public final int layoutId;

        private ViewBinder(Builder builder) {
            layoutId = builder.layoutId;
        }

        public static class Builder {
            private final int layoutId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder iconImageId(int id) {
                return this;
            }

            public Builder mainImageId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public ViewBinder build() {
                return new ViewBinder(this);
            }
        }
    }
}
