/*
 * Carries a picture id for a ticket; the id is a boxed Long and may be null.
 */
package com.rentania.mpuzzle.android.api.events;

import com.rentania.mpuzzle.android.api.RequestTicket;

public class PictureWasUnlockEvent extends BaseEvent<Long>
{
	private Long mPictureId;

	public PictureWasUnlockEvent(RequestTicket ticket, Long pictureId) {
		super(ticket);
		mPictureId = pictureId;
	}

	@Override
	public Long getData()
	{
		return mPictureId;
	}
}
