package com.zaldaren.utils;

import java.util.Calendar;

/**
 * Util class which allows to define Christmas holidays period  
 */
public class Christmas {

	/**
	 * Calendar months count from 0, so the season runs from 1 December through 15 January
	 * inclusive.
	 */
	private static final DayMonth FROM_INCLUDING = new DayMonth(1, 11);
	private static final DayMonth TO_INCLUDING = new DayMonth(15, 0);

	/**
	 * Check if now is a Christmas season or not
	 * 
	 * @return true if Christmas season started, false - otherwise
	 */
	public static boolean isNow() {
		DayMonth now = new DayMonth(Calendar.getInstance());
		// This is OR, not AND, because the season wraps the year end: 20 December passes the first
		// test and 10 January passes the second.
		return !now.isBefore(FROM_INCLUDING) || !now.isAfter(TO_INCLUDING);
	}

	static class DayMonth {

		final int day;
		final int month;

		DayMonth(int day, int month) {
			this.day = day;
			this.month = month;
		}

		DayMonth(Calendar calendar) {
			this.day = calendar.get(Calendar.DAY_OF_MONTH);
			this.month = calendar.get(Calendar.MONTH);
		}

		boolean isAfter(DayMonth other) {
			return month > other.month || (month == other.month && day > other.day);
		}

		boolean isBefore(DayMonth other) {
			return month < other.month || (month == other.month && day < other.day);
		}
	}
}
