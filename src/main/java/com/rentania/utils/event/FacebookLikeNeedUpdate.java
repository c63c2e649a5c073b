/*
 * An empty object with no fields or behavior, so only its type can carry meaning to code that
 * receives it.
 */
package com.rentania.utils.event;

public class FacebookLikeNeedUpdate
{
  public FacebookLikeNeedUpdate()
  {
  }
}
