package com.jaldavo.sdk.internal;

public final class ViewIds {
	public static int card_bg = 2131427853;

	public static int card_bottom_guideline = 2131427854;

	public static int card_top_guideline = 2131427867;

	public static int checkpoint_holder = 2131427919;

	public static int close_btn = 2131427955;

	public static int coins_to_fly_down_holder = 2131428015;

	public static int confirm_btn = 2131428112;

	public static int confirm_btn_shimmer = 2131428115;

	public static int content_bottom_gl = 2131428139;

	public static int content_holder = 2131428147;

	public static int content_top_gl = 2131428155;

	public static int description = 2131428256;

	public static int discount_label = 2131428313;

	public static int discount_text_description = 2131428315;

	public static int divider_gl = 2131428326;

	public static int end_guideline = 2131428381;

	public static int fountain_fly_coins_view = 2131428558;

	public static int full_moneybox_coin = 2131428582;

	public static int label_bg = 2131428903;

	public static int label_desc = 2131428906;

	public static int label_value = 2131428907;

	public static int moneybox_checkpoint_mark = 2131429289;

	public static int moneybox_img = 2131429290;

	public static int moneybox_img_shimmer = 2131429291;

	public static int moneybox_label_accumulated = 2131429292;

	public static int moneybox_progress_bar = 2131429298;

	public static int moneybox_reward_card = 2131429299;

	public static int moneybox_reward_pig = 2131429300;

	public static int pig_holder = 2131429535;

	public static int pig_view = 2131429536;

	public static int popup_bg = 2131429558;

	public static int progress = 2131429590;

	public static int reward_coin_icon = 2131429709;

	public static int reward_value = 2131429723;

	public static int ribbon = 2131429728;

	public static int shine_img = 2131429833;

	public static int shine_img_dynamic = 2131429834;

	public static int shine_img_static = 2131429835;

	public static int start_guideline = 2131429908;

	public static int title = 2131430076;

	public static int title_bg = 2131430080;

	public static int value = 2131430176;
}
