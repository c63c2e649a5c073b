/*
 * Lazily creates one shared preferences object backed by a Settings2 store named "acc_prefs", and
 * exposes a single flag controlling whether the Facebook like prompt should appear.
 */
package com.rentania.mpuzzle.android.user;

import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.constansts.Settings2;
import com.rentania.utils.AppContext;

public class UserPreferences
{
	private static UserPreferences instance;
	private Settings2 prefs;

	private UserPreferences()
	{
		prefs = new Settings2(AppContext.getInstance().getAppContext(),"acc_prefs");
	}

	/**
	 * Synchronized so that two threads calling at once cannot each build a separate instance.
	 */
	public static synchronized UserPreferences getInstance()
	{
			if(instance == null)
				instance = new UserPreferences();

		return instance;
	}

	public boolean needShowFacebookLike()
	{
		// The flag is read only during a Facebook session, and it defaults to true until a value
		// is saved.
		return UserSession.getInstance().isFbSession() && prefs.load("facebook_like", true);
	}

	public void setNeedShowFacebookLike(boolean needShow)
	{
		prefs.save("facebook_like", needShow);
	}
}
