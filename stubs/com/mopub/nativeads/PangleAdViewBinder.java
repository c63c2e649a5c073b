// Stand-in for the MoPub mediation adapter's PangleAdViewBinder (com.mopub.mediation adapters, not served): the view binder of a Pangle native layout.
package com.mopub.nativeads;

public class PangleAdViewBinder {
    public final int layoutId;

    private PangleAdViewBinder(Builder builder) {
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

        public Builder decriptionTextId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder mediaViewIdId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public PangleAdViewBinder build() {
            return new PangleAdViewBinder(this);
        }
    }
}
