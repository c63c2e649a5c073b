/*
 * Holds the same ticket, request type, error code and message as ErrorEvent but does not extend
 * it, so instanceof checks for ErrorEvent never match it. getData returns the request type.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;

public class FavoriteErrorEvent extends BaseEvent {
	private RequestType mType;
	private int mErrCode;
	private String mErrMessage;

	public FavoriteErrorEvent(RequestTicket ticket,RequestType type,int errCode, String message) {
		super(ticket);
		mType = type;
		mErrCode = errCode;
		mErrMessage = message;
	}

	@Override
	public RequestType getData() {
		return mType;
	}

	public int getErrCode() {
		return mErrCode;
	}

	public String getErrMessage() {
		return mErrMessage;
	}
}
