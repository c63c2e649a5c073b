package res;

import com.rentania.mpuzzle.gp.R;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class IdResources {
    public static int btn_close = 2131427749;
    public static int btn_email = R.id.btn_email;
    public static int btn_facebook = 2131427760;
    public static int btn_google = R.id.btn_google;
    public static int card_coin = R.id.card_coin;
    public static int card_magnet = R.id.card_magnet;
    public static int card_ticket = R.id.card_ticket;
    public static int card_tournament = R.id.card_tournament;
    public static int coin = R.id.coin;
    public static int coin_shadow = R.id.coin_shadow;
    public static int edittext_bottom_barrier = R.id.edittext_bottom_barrier;
    public static int email_sent_address = R.id.email_sent_address;
    public static int email_sent_btn_ok = R.id.email_sent_btn_ok;
    public static int email_sent_check = R.id.email_sent_check;
    public static int email_sent_subtitle = R.id.email_sent_subtitle;
    public static int email_sent_title = R.id.email_sent_title;
    public static int error_text = R.id.error_text;
    public static int horizontal_center = R.id.horizontal_center;
    public static int magnet = R.id.magnet;
    public static int magnet_shadow = R.id.magnet_shadow;
    public static int register_email_btn_ok = R.id.register_email_btn_ok;
    public static int register_email_edittext = R.id.register_email_edittext;
    public static int register_email_enter_new_email = R.id.register_email_enter_new_email;
    public static int register_email_privacy_policy = R.id.register_email_privacy_policy;
    public static int register_email_subtitle = R.id.register_email_subtitle;
    public static int register_subtitle_barrier = R.id.register_subtitle_barrier;
    public static int register_title = R.id.register_title;
    public static int save_progress_subsubtitle = R.id.save_progress_subsubtitle;
    public static int save_progress_subtitle = R.id.save_progress_subtitle;
    public static int save_progress_title = R.id.save_progress_title;
    public static int ticket = R.id.ticket;
    public static int ticket_shadow = R.id.ticket_shadow;
    public static int tournament = R.id.tournament;
    public static int tournament_shadow = R.id.tournament_shadow;
    public static int vertical_center = R.id.vertical_center;
}
