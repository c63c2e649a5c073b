/*
 * Lists the local notification kinds, each with a numeric id and title and text string resources,
 * plus a settings key for one-shot types. The id also serves as the notification id and
 * PendingIntent request code, and getById maps an id back to its type. hasDailyNavigation decides
 * which screen a tap opens.
 */
package com.rentania.mpuzzle.android.user.notification;

import com.rentania.mpuzzle.android.R;

public enum NotificationType
{
	START_FIRST_GAME(100, R.string.push_local_start_first_game_title, R.string.push_local_start_first_game, "local_push_start_first_game"),
	FINISH_FIRST_GAME(101, R.string.push_local_continue_first_game_title, R.string.push_local_continue_first_game, "local_push_finish_first_game"),
	SHOW_DAILY(102, R.string.push_local_show_daily_title, R.string.push_local_show_daily, "local_push_show_daily"),
	
	NEW_DAILY(111, R.string.push_local_new_daily_title, R.string.push_local_new_daily),
	INACTIVE_NO_DAILY(112, R.string.push_local_72h_inactive_no_daily_title, R.string.push_local_72h_inactive_no_daily),
	INACTIVE_WITH_DAILY(113, R.string.push_local_72h_inactive_with_daily_title, R.string.push_local_72h_inactive_with_daily);
	
	private final boolean isSingle;
	private final String code;
	private final int id;
	private final int titleId;
	private final int textId;
	
	private NotificationType(int id, int titleId, int textId, String code)
	{
		// A type is single exactly when it has a code, which holds only for START_FIRST_GAME,
		// FINISH_FIRST_GAME and SHOW_DAILY.
		this.isSingle = code != null;
		this.id = id;
		this.code = code;
		this.titleId = titleId;
		this.textId = textId;
	}
	
	private NotificationType(int id, int titleId, int textId)
	{
		this(id, titleId, textId, null);
	}
	
	public boolean isSingle()
	{
		return isSingle;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getTitleId()
	{
		return titleId;
	}
	
	public int getTextId()
	{
		return textId;
	}

	public static boolean hasDailyNavigation(NotificationType type)
	{
		// INACTIVE_NO_DAILY is left out, so it opens "MyCollection".
		return type == SHOW_DAILY || type == NEW_DAILY || type == INACTIVE_WITH_DAILY;
	}
	
	public static NotificationType getById(int id)
	{
		// A linear scan over values() that returns null for an id no type uses, so callers must
		// check the result.
		for(NotificationType type : values())
		{
			if(type.getId() == id)
			{
				return type;
			}
		}
		return null;
	}

}
