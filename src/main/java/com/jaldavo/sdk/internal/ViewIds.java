/*
 * Holds view ID values as public static ints, each copied from the same-named R.id field when the
 * class first initializes.
 */
package com.jaldavo.sdk.internal;

public final class ViewIds {
	/**
	 * The fields are not final, so assigning one changes what readers of ViewIds see but never
	 * changes R.id itself.
	 */
	public static int card_bg = R.id.card_bg;

	public static int card_bottom_guideline = R.id.card_bottom_guideline;

	public static int card_top_guideline = R.id.card_top_guideline;

	public static int checkpoint_holder = R.id.checkpoint_holder;

	public static int close_btn = R.id.close_btn;

	public static int coins_to_fly_down_holder = R.id.coins_to_fly_down_holder;

	public static int confirm_btn = R.id.confirm_btn;

	public static int confirm_btn_shimmer = R.id.confirm_btn_shimmer;

	public static int content_bottom_gl = R.id.content_bottom_gl;

	public static int content_holder = R.id.content_holder;

	public static int content_top_gl = R.id.content_top_gl;

	public static int description = R.id.description;

	public static int discount_label = R.id.discount_label;

	public static int discount_text_description = R.id.discount_text_description;

	public static int divider_gl = R.id.divider_gl;

	public static int end_guideline = R.id.end_guideline;

	public static int fountain_fly_coins_view = R.id.fountain_fly_coins_view;

	public static int full_moneybox_coin = R.id.full_moneybox_coin;

	public static int label_bg = R.id.label_bg;

	public static int label_desc = R.id.label_desc;

	public static int label_value = R.id.label_value;

	public static int moneybox_checkpoint_mark = R.id.moneybox_checkpoint_mark;

	public static int moneybox_img = R.id.moneybox_img;

	public static int moneybox_img_shimmer = R.id.moneybox_img_shimmer;

	public static int moneybox_label_accumulated = R.id.moneybox_label_accumulated;

	public static int moneybox_progress_bar = R.id.moneybox_progress_bar;

	public static int moneybox_reward_card = R.id.moneybox_reward_card;

	public static int moneybox_reward_pig = R.id.moneybox_reward_pig;

	public static int pig_holder = R.id.pig_holder;

	public static int pig_view = R.id.pig_view;

	public static int popup_bg = R.id.popup_bg;

	/**
	 * LanviTecItemBinding looks up its progress view through CardIds, not through this field.
	 */
	public static int progress = R.id.progress;

	public static int reward_coin_icon = R.id.reward_coin_icon;

	public static int reward_value = R.id.reward_value;

	public static int ribbon = R.id.ribbon;

	public static int shine_img = R.id.shine_img;

	public static int shine_img_dynamic = R.id.shine_img_dynamic;

	public static int shine_img_static = R.id.shine_img_static;

	public static int start_guideline = R.id.start_guideline;

	public static int title = R.id.title;

	public static int title_bg = R.id.title_bg;

	public static int value = R.id.value;
}
