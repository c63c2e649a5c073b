package com.garleno.ai.sdk;

public final class R {
    public static final class integer {
        public static final int google_play_services_version = 0x7f0a0011;
    }

    public static final class attr {
        public static final int adSize = 0x7f040024;
        public static final int adSizes = 0x7f040025;
        public static final int adUnitId = 0x7f040027;
        public static final int circleCrop = 0x7f040064;
        public static final int imageAspectRatio = 0x7f040114;
        public static final int imageAspectRatioAdjust = 0x7f040115;
    }

    public static final class string {
        public static final int app_name = 0x7f0f0056;
        public static final int common_google_play_services_unknown_issue = 0x7f0f0086;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f10014e;
    }

    public static final class id {
        public static final int adjust_height = 0x7f090063;
        public static final int adjust_width = 0x7f090064;
        public static final int none = 0x7f090273;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f040024, 0x7f040025, 0x7f040027 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = { 0x7f040064, 0x7f040114, 0x7f040115 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    }
}
