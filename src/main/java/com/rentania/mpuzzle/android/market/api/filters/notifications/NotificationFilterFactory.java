/*
 * Static helpers that build single notification filters and merge two optional filters into one.
 */
package com.rentania.mpuzzle.android.market.api.filters.notifications;

public class NotificationFilterFactory 
{
	public static NotificationBeforeDate beforeEndDate(long date)
	{
		NotificationBeforeDate filter =  new NotificationBeforeDate(date);
		return filter;
	}
	
	public static NotificationId id(String id)
	{
		NotificationId filter =  new NotificationId(id);
		return filter;
	}
	
	public static NotificationVisible visible()
	{
		NotificationVisible filter =  new NotificationVisible();
		return filter;
	}
	
	/**
	 * Null arguments are dropped: with both present an and-filter is made, with one present it is
	 * returned unchanged, and with neither the result is null, meaning no filtering.
	 */
	public static NotificationFilter and(NotificationFilter a, NotificationFilter b)
	{
		NotificationFilter filter = null;
		if(a != null && b!= null)	
			filter = new AndFilterNotification(a, b);
		else 
			if(a != null )
				filter = a;
			else
				if(b != null )
					filter = b;
		return filter;
	}
	
}
