// Stand-in for the MoPub mediation adapter's MediaViewBinder (com.mopub.mediation adapters, not served): the view binder of a native layout with a media view.
package com.mopub.nativeads;

public class MediaViewBinder {
    public final int layoutId;

    private MediaViewBinder(Builder builder) {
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

        public Builder mediaLayoutId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public MediaViewBinder build() {
            return new MediaViewBinder(this);
        }
    }
}
