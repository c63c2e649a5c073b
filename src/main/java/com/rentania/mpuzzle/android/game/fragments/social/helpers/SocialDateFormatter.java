/*
 * Shared singleton that turns a date into a feed label. Dates after the start of the current day
 * get the localized today string, and older ones get relative text from a single PrettyTime
 * instance. That formatter's reference is reset only when it differs from the start of the next
 * day, which happens on the first call and after the day changes.
 */
package com.rentania.mpuzzle.android.game.fragments.social.helpers;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.utils.AppContext;
import com.rentania.utils.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.ocpsoft.prettytime.PrettyTime;

public class SocialDateFormatter {
	
	private static final SocialDateFormatter instance = new SocialDateFormatter(); 
	
	private PrettyTime relativeDateFormatter = new PrettyTime();
	
	private SocialDateFormatter() {
	}
	
	private Date getStartOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		CalendarUtils.setStartOfDay(calendar);
		return calendar.getTime();
	}
	
	private Date getNextDayStart(Date date) {
		Date refDate = getStartOfDay(date != null? date : new Date());
		return new Date(refDate.getTime() + TimeUnit.DAYS.toMillis(1));
	}
	
	public static SocialDateFormatter getInstance() {
		return instance;
	}
	
	public String getFormattedDate(Date date) {
		Date currentDate = new Date();
		Date currentDay = getStartOfDay(currentDate);
		// The date must be non-null. A date exactly at today's midnight fails the strict
		// comparison and is formatted as relative text.
		if (date.getTime() > currentDay.getTime()) {
			return AppContext.getInstance().getString(StringResourceIds.feed_group_today);
		}
		
		// The reference is kept at the start of the following day and is moved when the day
		// changes.
		Date refDate = getNextDayStart(currentDate);
		if (!refDate.equals(relativeDateFormatter.getReference())) {
			relativeDateFormatter.setReference(refDate);
		}
		
		return relativeDateFormatter.format(date);
	}

}
