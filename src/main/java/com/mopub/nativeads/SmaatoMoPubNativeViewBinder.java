/*
 * Stores a native ad's layout resource and the view ids its assets are bound to, filled in through
 * the nested builder. The builder takes the layout id when it is created, and each chained setter
 * records one view id and returns the same builder. build then copies every value into a new
 * binder whose fields are final. Any id that is never set keeps the int default of zero.
 */
package com.mopub.nativeads;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Holds the layout resource and the view ids that a native ad's assets are bound to.
 */
public class SmaatoMoPubNativeViewBinder {
    /**
     * Fields are package-private and final, so code in this package can read them but nothing can
     * change them after construction.
     */
    @LayoutRes
    final int layoutId;
    @IdRes
    final int mediaLayoutId;
    @IdRes
    final int richMediaId;
    @IdRes
    final int titleId;
    @IdRes
    final int textId;
    @IdRes
    final int callToActionId;
    @IdRes
    final int iconImageId;
    @IdRes
    final int privacyInformationIconImageId;
    @IdRes
    final int sponsoredTextId;
    @IdRes
    final int ratingId;

    /**
     * Private, so a binder can only be made through Builder.build. The values are copied at that
     * moment, so later setter calls on the builder leave binders already built unchanged.
     */
    private SmaatoMoPubNativeViewBinder(@NonNull Builder builder) {
        layoutId = builder.layoutId;
        mediaLayoutId = builder.mediaLayoutId;
        richMediaId = builder.richMediaId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        sponsoredTextId = builder.sponsoredTextId;
        ratingId = builder.ratingId;
    }

    public static final class Builder {
        /**
         * The layout id is the only value the builder's constructor requires, and it cannot be
         * changed after the builder is created.
         */
        @LayoutRes
        private final int layoutId;
        @IdRes
        private int mediaLayoutId;
        @IdRes
        private int richMediaId;
        @IdRes
        private int titleId;
        @IdRes
        private int textId;
        @IdRes
        private int callToActionId;
        @IdRes
        private int iconImageId;
        @IdRes
        private int privacyInformationIconImageId;
        @IdRes
        private int sponsoredTextId;
        @IdRes
        private int ratingId;

        /**
         * The layout id is stored without any check, so any int is accepted.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        @NonNull
        public final SmaatoMoPubNativeViewBinder build() {
            return new SmaatoMoPubNativeViewBinder(this);
        }

        @NonNull
        public final Builder mediaLayoutId(int viewId) {
            mediaLayoutId = viewId;
            return this;
        }

        @NonNull
        public final Builder richMediaId(int viewId) {
            richMediaId = viewId;
            return this;
        }

        @NonNull
        public final Builder titleId(int viewId) {
            titleId = viewId;
            return this;
        }

        @NonNull
        public final Builder textId(int viewId) {
            textId = viewId;
            return this;
        }

        @NonNull
        public final Builder sponsoredTextId(int viewId) {
            sponsoredTextId = viewId;
            return this;
        }

        @NonNull
        public final Builder ratingId(int viewId) {
            ratingId = viewId;
            return this;
        }

        @NonNull
        public final Builder callToActionId(int viewId) {
            callToActionId = viewId;
            return this;
        }

        @NonNull
        public final Builder iconImageId(int viewId) {
            iconImageId = viewId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconImageId(int viewId) {
            privacyInformationIconImageId = viewId;
            return this;
        }
    }
}
