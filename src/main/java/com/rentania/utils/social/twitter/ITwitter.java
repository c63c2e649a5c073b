/*
 * Twitter variant of ISocial; isIntent tells whether sharing goes through the Twitter app by
 * intent.
 */
package com.rentania.utils.social.twitter;

import com.rentania.utils.social.ISocial;

public interface ITwitter extends ISocial
{
    boolean isIntent();
}
