/*
 * Carries a list of refunds for a ticket; getData returns the list exactly as it was given.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.model.legacy.refunds.Refund;

import java.util.ArrayList;

public class RefundEvent extends BaseEvent {

	ArrayList<Refund> mRefunds;
	
	public RefundEvent(RequestTicket ticket,ArrayList<Refund> refunds) {
		super(ticket);
		mRefunds = refunds;
	}

	@Override
	public ArrayList<Refund> getData() {
		return mRefunds;
	}

	/**
	 * Only delegates to BaseEvent and changes no behaviour.
	 */
	@Override
	public RequestTicket getTicket() {
		return super.getTicket();
	}
	
	
}
