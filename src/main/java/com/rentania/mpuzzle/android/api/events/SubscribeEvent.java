/*
 * Carries an ending time for a ticket, plus an optional popup flag that is set after construction.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class SubscribeEvent extends BaseEvent {

	private Long mEndingTime;
	/**
	 * Stays null until setShowCongratsPopup is called, so isNeedShowCongratsPopup can return null
	 * and unboxing that value throws.
	 */
	private Boolean mNeedShowCongratsPopup;
	
	public SubscribeEvent(RequestTicket ticket, Long endingTime) {
		super(ticket);
		mEndingTime = endingTime;
	}

	public void setShowCongratsPopup(Boolean isNeedShowPopup) {
		mNeedShowCongratsPopup = isNeedShowPopup; 
	}
	
	public Boolean isNeedShowCongratsPopup()	{
		return mNeedShowCongratsPopup;
	} 
	
	@Override
	public Long getData() {
		return mEndingTime;
	}
	
	/**
	 * Only calls BaseEvent's getTicket and changes nothing.
	 */
	@Override
	public RequestTicket getTicket() {
		return super.getTicket();
	}

}
