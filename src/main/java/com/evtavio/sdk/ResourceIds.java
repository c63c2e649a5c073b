/*
 * Groups integer Android resource IDs into nested holder classes by kind: booleans, colors,
 * drawables, a view, a layout, a mipmap, strings and styles. Callers can then write names such as
 * ResourceIds.layout.activity_player. ActivityPlayerBinding reads layout.activity_player to
 * inflate its screen and ViewIds.video_view to find the player view. Every field is a public
 * static int that is not final, so no value is a compile-time constant. None can serve as a switch
 * case label, and any code can reassign one at runtime, which changes what every later lookup
 * through it resolves.
 */
package com.evtavio.sdk;

public final class ResourceIds {

    /**
     * The private constructor keeps the outer class a pure namespace that cannot be instantiated
     * from outside.
     */
    private ResourceIds(){}

    /**
     * Holds IDs of boolean resources; each int is an ID to pass to Resources.getBoolean, not the
     * boolean value itself.
     */
    public static final class bool {
        public static int is_landscape = 0x7f050008;
        public static int is_tablet = 0x7f050009;

        private bool() {
        }
    }

    /**
     * Color IDs, not colors: resolve each through the resources, for example with
     * ContextCompat.getColor, to get the actual ARGB value.
     */
    public static final class color {
        public static int evtavio_banner_border_color = 0x7f060049;
        public static int evtavio_banner_color = 0x7f06004a;
        public static int evtavio_black = 0x7f06004b;
        public static int evtavio_blue = 0x7f06004c;
        public static int evtavio_button_border_color = 0x7f06004d;
        public static int evtavio_orange_color = 0x7f06004e;
        public static int evtavio_un_mute_prompt = 0x7f06004f;
        public static int evtavio_white = 0x7f060050;
        public static int banner_background_color = 0x7f060057;
        public static int colorAccent = 0x7f0600d6;
        public static int colorPrimary = 0x7f0600d7;
        public static int colorPrimaryDark = 0x7f0600d8;

        private color() {
        }
    }
    public static final class drawable {
        public static int evtavio_blue_rounded_background = 0x7f0800e6;
        public static int evtavio_button_border = 0x7f0800e7;
        public static int evtavio_circular_progress_bar = 0x7f0800e8;
        public static int evtavio_circular_shape = 0x7f0800e9;
        public static int evtavio_ic_audio = 0x7f0800ea;
        public static int evtavio_ic_skip = 0x7f0800eb;
        public static int evtavio_ic_stop = 0x7f0800ec;
        public static int fallback_banner_leaderboard = 0x7f08032e;
        public static int fallback_banner_rectangle = 0x7f08032f;
        public static int google_logo = 0x7f080386;
        public static int ic_placeholer = 0x7f0803e0;
        public static int info_icon = 0x7f080402;
        public static int progress_counter_background = 0x7f080658;
        public static int report_ad_info = 0x7f0806ca;
        public static int rounded_background = 0x7f0806ec;

        private drawable() {
        }
    }

    /**
     * ActivityPlayerBinding.bind looks up this ID; if the layout's PlayerView does not carry the
     * same ID, bind throws its missing-view NullPointerException.
     */
    public static final class ViewIds {
        public static int video_view = 0x7f0b0ba4;

        private ViewIds() {
        }
    }

    /**
     * ActivityPlayerBinding.inflate passes activity_player to LayoutInflater, and bind then
     * requires that layout's root view to be a FrameLayout.
     */
    public static final class layout {
        public static int activity_player = 0x7f0e0025;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f110006;

        private mipmap() {}
    }

    /**
     * String resource IDs; fetch the text with getString, since each field holds an ID rather than
     * the text.
     */
    public static final class string {
        public static int ad_rewarded = 0x7f140075;
        public static int ad_skippable = 0x7f140076;
        public static int android = 0x7f140083;
        public static int app_name = 0x7f14009c;
        public static int default_session = 0x7f140193;
        public static int logo = 0x7f14030b;
        public static int media_url_mp3 = 0x7f1403b9;
        public static int media_url_mp4 = 0x7f1403ba;
        public static int mobile = 0x7f1403d3;
        public static int player_activity_name = 0x7f1404fd;
        public static int prompt_volume_dialogue_message = 0x7f14054d;
        public static int sdk_version = 0x7f1405f3;
        public static int tablet = 0x7f140693;

        private string() {
        }
    }

    public static final class style {

        public static int EvtavioCircular = 0x7f15000f;
        public static int EvtavioStyleButtonPrompt = 0x7f150010;
        public static int PlayerTheme = 0x7f1501cf;

        private style() {
        }
    }
}
