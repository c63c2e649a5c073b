package nativesdk.ad.nt;

public final class R {

    public static final class attr {

        public static final int starCount = 2130968984;
        public static final int starDistance = 2130968985;
        public static final int starEmpty = 2130968986;
        public static final int starFill = 2130968987;
        public static final int starSize = 2130968988;
    }

    public static final class color {

        public static final int anative_advanced_native_cover_layer_transparent_background = 2131099687;
        public static final int anative_appwall_ad_calltoaction = 2131099688;
        public static final int anative_appwall_ad_description_color = 2131099689;
        public static final int anative_appwall_ad_title_color = 2131099690;
        public static final int anative_appwall_bg_color = 2131099691;
        public static final int anative_appwall_color_install = 2131099692;
        public static final int anative_appwall_color_progress = 2131099693;
        public static final int anative_appwall_color_title_bar = 2131099694;
        public static final int anative_appwall_cover_layer_half_transparent_background = 2131099695;
        public static final int anative_appwall_cover_layer_transparent_background = 2131099696;
        public static final int anative_appwall_retry_btn = 2131099697;
        public static final int anative_appwall_table_bg = 2131099698;
        public static final int anative_appwall_table_indicator_color = 2131099699;
        public static final int anative_appwall_table_tv_color = 2131099700;
        public static final int anative_appwall_text_gray = 2131099701;
        public static final int anative_appwall_text_white = 2131099702;
        public static final int anative_appwall_transparent_black = 2131099703;
        public static final int anative_interstitial_ad_transparent_background = 2131099704;
        public static final int anative_native_ad_background_color = 2131099705;
        public static final int anative_native_ad_choices_background_color = 2131099706;
        public static final int anative_native_ad_cta_background_color = 2131099707;
        public static final int anative_native_ad_description_text_color = 2131099708;
        public static final int anative_native_cover_layer_transparent_background = 2131099709;
    }

    public static final class dimen {

        public static final int anative_appwall_category_text_size = 2131165391;
        public static final int anative_appwall_table_bar_height = 2131165392;
        public static final int anative_appwall_table_text_size = 2131165393;
        public static final int anative_appwall_title_text_size = 2131165394;
    }

    public static final class drawable {

        public static final int anative_appwall_adress_button_type1 = 2131230842;
        public static final int anative_appwall_back_button = 2131230843;
        public static final int anative_interstitial_exit = 2131230844;
        public static final int anative_native_ad_choices = 2131230845;
        public static final int anative_native_btn_shape = 2131230846;
        public static final int anative_native_interstitial_background = 2131230847;
        public static final int anative_star_empty = 2131230848;
        public static final int anative_star_full = 2131230849;
    }

    public static final class id {

        public static final int anative_native_ad_carousel_view = 2131296365;
        public static final int anative_native_ad_carousel_viewpager = 2131296366;
        public static final int anative_native_ad_choices = 2131296367;
        public static final int anative_native_ad_cta = 2131296368;
        public static final int anative_native_ad_description = 2131296369;
        public static final int anative_native_ad_icon = 2131296370;
        public static final int anative_native_ad_large_image_video_container = 2131296371;
        public static final int anative_native_ad_progressbar = 2131296372;
        public static final int anative_native_ad_progressbar_root = 2131296373;
        public static final int anative_native_ad_rate = 2131296374;
        public static final int anative_native_ad_title = 2131296375;
        public static final int cta = 2131296555;
        public static final int description = 2131296592;
        public static final int exit = 2131296633;
        public static final int icon = 2131296722;
        public static final int image = 2131296727;
        public static final int progressbar = 2131296981;
        public static final int title = 2131297174;
    }

    public static final class layout {

        public static final int anative_advanced_native_ad_progressbar = 2131427375;
        public static final int anative_native_ad_carousel = 2131427376;
        public static final int anative_native_ad_choices = 2131427377;
        public static final int anative_native_ad_content = 2131427378;
        public static final int anative_native_ad_interstitial_install = 2131427379;
        public static final int anative_native_ad_interstitial_subscribe = 2131427380;
        public static final int anative_native_ad_large = 2131427381;
        public static final int anative_native_ad_medium = 2131427382;
        public static final int anative_native_ad_progressbar = 2131427383;
        public static final int anative_native_ad_small = 2131427384;
        public static final int anative_native_ad_subscribe = 2131427385;
        public static final int anative_native_ad_subscribe_content = 2131427386;
    }

    public static final class string {

        public static final int anative_content_like = 2131689542;
        public static final int anative_content_popular = 2131689543;
        public static final int anative_content_recommend = 2131689544;
        public static final int anative_install = 2131689545;
        public static final int anative_launch = 2131689546;
        public static final int anative_loading = 2131689547;
        public static final int anative_native_install = 2131689548;
        public static final int anative_native_launch = 2131689549;
        public static final int anative_native_visit = 2131689550;
        public static final int anative_retry = 2131689551;
        public static final int anative_tab_apps = 2131689552;
        public static final int anative_tab_featured = 2131689553;
        public static final int anative_tab_practical = 2131689554;
        public static final int anative_try_reload_market = 2131689555;
    }

    public static final class style {

        public static final int InterstitialTheme = 2131755190;
    }

    public static final class styleable {

        public static final int[] anative_ratingBar = {
            2130968984, 2130968985, 2130968986, 2130968987,
            2130968988};
        public static final int anative_ratingBar_starCount = 0;
        public static final int anative_ratingBar_starDistance = 1;
        public static final int anative_ratingBar_starEmpty = 2;
        public static final int anative_ratingBar_starFill = 3;
        public static final int anative_ratingBar_starSize = 4;
    }
}
