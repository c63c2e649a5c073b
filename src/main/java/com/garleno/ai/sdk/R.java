package com.garleno.ai.sdk;

public final class R {
    public static final class integer {
        public static final int google_play_services_version = com.rentania.mpuzzle.gp.R.integer.google_play_services_version;
    }

    public static final class attr {
        public static final int adSize = com.rentania.mpuzzle.gp.R.attr.adSize;
        public static final int adSizes = com.rentania.mpuzzle.gp.R.attr.adSizes;
        public static final int adUnitId = com.rentania.mpuzzle.gp.R.attr.adUnitId;
        public static final int circleCrop = com.rentania.mpuzzle.gp.R.attr.circleCrop;
        public static final int imageAspectRatio = com.rentania.mpuzzle.gp.R.attr.imageAspectRatio;
        public static final int imageAspectRatioAdjust = com.rentania.mpuzzle.gp.R.attr.imageAspectRatioAdjust;
    }

    public static final class string {
        public static final int app_name = com.rentania.mpuzzle.gp.R.string.app_name;
        public static final int common_google_play_services_unknown_issue = com.rentania.mpuzzle.gp.R.string.common_google_play_services_unknown_issue;
    }

    public static final class style {
        public static final int Theme_IAPTheme = com.rentania.mpuzzle.gp.R.style.Theme_IAPTheme;
    }

    public static final class id {
        public static final int adjust_height = com.rentania.mpuzzle.gp.R.id.adjust_height;
        public static final int adjust_width = com.rentania.mpuzzle.gp.R.id.adjust_width;
        public static final int none = com.rentania.mpuzzle.gp.R.id.none;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { attr.adSize, attr.adSizes, attr.adUnitId };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }
}
