/*
 * Assembles a single promo banner action and serializes it to JSON with Gson. The constructor sets
 * the action type from an `ActionEvent`. It also fills the device fields, but only for
 * `GET_ACTIONS`. Chained setters then add ids, progress and banner data, and `build` turns the
 * current state into the JSON string.
 */
package com.rentania.mpuzzle.android.api.builder;

import com.rentania.mpuzzle.android.api.model.legacy.promo.PromoBannerAction;
import com.rentania.utils.ad.LanviTec;
import com.google.gson.Gson;

import java.util.Locale;

public class LanviTecActionBuilder {
	/**
	 * Each constant carries the event string written into the action's type field. `toString`
	 * returns that string rather than the constant name.
	 */
	public enum ActionEvent{
		GET_ACTIONS			("xsf.lanvitec.events.input.GetActions"),
		ACTIONS_BEGIN		("xsf.lanvitec.events.input.ActionBegin"),
		ACTIONS_PROGRESS	("xsf.lanvitec.events.input.ActionProgress"),
		ACTIONS_COMPLETE	("xsf.lanvitec.events.input.ActionComplete"),
		ACTIONS_MOVE_BANNER	("xsf.lanvitec.events.input.MoveBanner"),
		ACTIONS_CLICK_BANNER("in.clickEvent"),
		ACTIONS_SHOW_BANNER ("in.bannerShowEvent");
		private final String event;
		private ActionEvent(String event)
		{
			this.event = event;
		}
		
		@Override
		public String toString()
		{
			return event;
		}
	}
	
	private PromoBannerAction mAction;
	
	/**
	 * Orientation, platform and language are filled only when requesting actions. Language is the
	 * default locale's code upper-cased, so "en" becomes "EN".
	 */
	public LanviTecActionBuilder(ActionEvent event){
		mAction = new PromoBannerAction();
		mAction.mType = event.toString();

		if (event == ActionEvent.GET_ACTIONS) {
			mAction.mOrientation = "landscape";
			mAction.mPlatform = LanviTec.getPlatform();
			mAction.mLanguage = Locale.getDefault().getLanguage().toUpperCase();
		}
	}
	
	public LanviTecActionBuilder setActionId(String mActionId) {
		mAction.mActionId = mActionId;
		return this;
	}

	/**
	 * Progress is stored as text, so 75 becomes "75".
	 */
	public LanviTecActionBuilder setProgress(int progress) {
		mAction.mProgress = Integer.toString(progress);
		return this;
	}
	
	public LanviTecActionBuilder setBanner(String mBannerId, String bannerSrc) {
		mAction.mBannerId = mBannerId;
		mAction.mBannerSrc = bannerSrc;
		return this;
	}

	public LanviTecActionBuilder setAppId(String mAppId) {
		mAction.mAppId = mAppId;
		return this;
	}
	
	/**
	 * A new Gson serializes the action as it stands now, so setters called after `build` only show
	 * up in a later `build` call.
	 */
	public String build() {
		return new Gson().toJson(mAction);
	}
}
