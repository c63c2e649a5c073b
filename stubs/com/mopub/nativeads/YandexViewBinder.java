// Stand-in for the MoPub mediation adapter's YandexViewBinder (com.mopub.mediation adapters, not served): the view binder of a Yandex native layout.
package com.mopub.nativeads;

public class YandexViewBinder {
    public final int layoutId;

    private YandexViewBinder(Builder builder) {
        layoutId = builder.layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder setTitleId(int id) {
            return this;
        }

        public Builder setBodyId(int id) {
            return this;
        }

        public Builder setSponsoredId(int id) {
            return this;
        }

        public Builder setWarningId(int id) {
            return this;
        }

        public Builder setAgeId(int id) {
            return this;
        }

        public Builder setIconId(int id) {
            return this;
        }

        public Builder setMediaId(int id) {
            return this;
        }

        public Builder setCallToActionId(int id) {
            return this;
        }

        public YandexViewBinder build() {
            return new YandexViewBinder(this);
        }
    }
}
