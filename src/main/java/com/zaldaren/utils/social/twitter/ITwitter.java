/*
 * Extends the shared social contract with a flag telling whether a handler posts through an
 * intent.
 */
package com.zaldaren.utils.social.twitter;

import com.zaldaren.utils.social.ISocial;

public interface ITwitter extends ISocial {

    boolean isIntent();

}
