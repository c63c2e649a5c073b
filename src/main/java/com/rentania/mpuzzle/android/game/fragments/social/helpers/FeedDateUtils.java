/*
 * Turns a feed item's date into a label. Anything after the start of today gets the "today" string
 * resource. Anything older is formatted by PrettyTime relative to the end of today. A single eager
 * instance keeps one PrettyTime and moves its reference point forward when the day changes.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

import java.util.Calendar;
import java.util.Date;

import org.ocpsoft.prettytime.PrettyTime;

public class FeedDateUtils
{
	private static final FeedDateUtils ourInstance = new FeedDateUtils();
	/**
	 * Shared by every caller of the singleton, so its reference point is shared state too.
	 */
	private PrettyTime prettyTime;

	public static FeedDateUtils getInstance()
	{
		return ourInstance;
	}

	private FeedDateUtils()
	{
		prettyTime = new PrettyTime();
	}

	public String getFormattedDate(Date dateTime)
	{
		Date nowDate = new Date();
        Date startOfToday = getBeginOfDay(nowDate);
        // The comparison is strict, so an item stamped exactly at midnight falls into the
        // PrettyTime branch.
        if (dateTime.getTime() > startOfToday.getTime())
        {
            return ResUtils.getInstance().getString(R.string.feed_group_today);
        } else {
            // The reference is kept at the end of the current day and is moved when the day
            // changes.
            Date endOfToday = getEndOfDay(nowDate);
            if(!endOfToday.equals(prettyTime.getReference()))
            {
                prettyTime.setReference(endOfToday);
            }
            // Example: at 15:00, something from yesterday at 10:00 is measured from midnight
            // tonight, a gap of 38 hours rather than 29.
            return prettyTime.format(dateTime);
        }
	}

	private Date getEndOfDay(Date date)
	{
        if(date == null)
            date = new Date();
        Date beginOfDay = getBeginOfDay(date);
        // 86,400,000 ms is 24 hours, added to the start of the given day.
        int DAY_DURATION = 86400000;
        return new Date(beginOfDay.getTime() + DAY_DURATION);
	}

	private Date getBeginOfDay(Date date)
	{
		// Uses the device's default time zone, so "today" follows local time.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return calendar.getTime();
	}
}
