/*
 * Picks the Twitter implementation. When the Twitter app's post activity answers a plain-text
 * share intent, sharing goes through that app; otherwise it goes through the API-based handler,
 * which needs the consumer key and secret.
 */
package com.rentania.utils.social;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.utils.social.twitter.ITwitter;
import com.rentania.utils.social.twitter.IntentTwitterHandler;
import com.rentania.utils.social.twitter.TwitterHandler;

public abstract class SocialFactory
{
    public static ITwitter createTwitter(final String consumerKey,
            final String consumerSecret, BaseActivity activity)
    {
        if (IntentTwitterHandler.existActivity(activity))
        {
            return new IntentTwitterHandler(activity);
        }
        else
        {
            return new TwitterHandler(consumerKey, consumerSecret, activity);
        }
    }
}
