/*
 * Describes a failed request with its ticket, request type, numeric error code and message.
 * getData returns the request type, not the error, so handlers read the code and message through
 * their own getters.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;
import com.rentania.mpuzzle.android.api.RequestType;

public class ErrorEvent extends BaseEvent {

	private RequestType mType;
	private int mErrCode;
	private String mErrMessage;
	
	public ErrorEvent(RequestTicket ticket,RequestType type,int errCode, String message) {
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
