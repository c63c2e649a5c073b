/*
 * Holds one ad network's settings: numeric id, alternate id string, four parameter strings,
 * priority, order, keywords and a location flag. It also maps the numeric network codes below to
 * display names. The public fields are read and written directly, with no checks. Instances sort
 * by ascending priority through compareTo, and the order field plays no part in that sort.
 */
package com.zaldaren.adhandler.obj;

public class Adnetwork implements Comparable<Adnetwork> {

	/**
	 * Each code is compared against an id in getNetworkNameByID; several codes share the class but
	 * have no name branch there.
	 */
	public static final int ZALDAREN_CODE = 107;

	public static final int ADMOB_CODE = 101;
	public static final int MM_CODE = 102;
	public static final int INMOBI_CODE = 103;
	public static final int SMAATO_CODE = 104;
	public static final int PONTIFLEX_CODE = 105;
	public static final int GREYSTRIPE_CODE = 118;
	public static final int MOPUB_CODE = 138;
	public static final int NEXAGE_CODE = 113;
	public static final int MITERIX_CODE = 207;
	public static final int TAPIT_CODE = 422;
	public static final int TREMORE_VIDEO_CODE = 443;
	public static final int AMAZON_CODE = 438;
	public static final int PLAYHAVEN_CODE = 448;
	public static final int TRANSPERA_CODE = 111;
	public static final int APPLOVIN_CODE = 206;
	public static final int CHARTBOOST_CODE = 217;
	public static final int MOJIVA_CODE = 123;
	public static final int JUMPTAP_CODE = 120;
	public static final int YUME_CODE = 128;
	public static final int FLARRY_CODE = 431;
	public static final int APPODIAL_CODE = 464;
	public static final int CHARTBOOST_MORE_APPS_CODE = 460;
	public static final int MARVEL_CODE = 462;
	public static final int SMART_MADE_CHINA_CODE = 440;
	public static final int AUDIENCE_CODE = 465;
	public static final int MOBGOLD_CODE = 110;
	public static final int YOUMI_CODE = 442;

	public int id;
	public String fakeId;
	public String param1;
	public String param2;
	public String extraParam1;
	public String extraParam2;
	public int priority;
	public int order;
	public String keywords;
	/**
	 * Starts true for every new instance, so location stays on unless a caller sets it to false.
	 */
	public boolean location = true;

	/**
	 * Returns the name for a matching code, or null for any code without a branch, e.g.
	 * APPLOVIN_CODE (206) or AUDIENCE_CODE (465).
	 */
	public static String getNetworkNameByID(int id) {

		if (id == ADMOB_CODE) {
			return "AdMob";
		} else if (id == MM_CODE) {
			return "MMedia";
		} else if (id == INMOBI_CODE) {
			return "InMobi";
		} else if (id == AMAZON_CODE) {
			return "Amazon";
		} else if (id == SMAATO_CODE) {
			return "Smaato";
		} else if (id == PONTIFLEX_CODE) {
			return "Pontiflex";
		} else if (id == ZALDAREN_CODE) {
			return "ZALDAREN";
		} else if (id == GREYSTRIPE_CODE) {
			return "Greystripe";
		} else if (id == MOBGOLD_CODE) {
			return "MobGold";
		} else if (id == MOJIVA_CODE) {
			return "Mojiva";
		} else if (id == TRANSPERA_CODE) {
			return "Transperra";
		} else if (id == JUMPTAP_CODE) {
			return "JumpTap";
		} else if (id == YUME_CODE) {
			return "Yume";
		} else if (id == MOPUB_CODE) {
			return "Mopub";
		} else if (id == NEXAGE_CODE) {
			return "Nexage";
		} else if (id == MITERIX_CODE) {
			return "MiterixAd";
		} else if (id == TAPIT_CODE) {
			return "TapIt";
		} else if (id == TREMORE_VIDEO_CODE) {
			return "Tremore_video";
		} else if (id == PLAYHAVEN_CODE) {
			return "Playhaven";
		} else if (id == FLARRY_CODE) {
			return "Flurry";
		} else if (id == MARVEL_CODE) {
			return "Marvel";
		} else if (id == CHARTBOOST_CODE) {
			return "Chartboost";
		} else if (id == SMART_MADE_CHINA_CODE) {
			return "SmartMadeChina";
		} else if (id == YOUMI_CODE) {
			return "Youme";
		}

		return null;
	}

	@Override
	public int compareTo(Adnetwork another) {
		// A null argument throws NullPointerException here.
		int comparePriority = another.priority;
		// Sorts ascending by priority, e.g. priority 2 against 5 gives -1, so the 2 comes first;
		// equal priorities give 0, and a stable sort such as Collections.sort keeps them in their
		// prior order.
		return this.priority < comparePriority ? -1 : this.priority == comparePriority ? 0 : 1;
	}

}
