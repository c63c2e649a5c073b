/*
 * Exposes four transition resource values from R.transition, enter and exit plus shared enter and
 * exit, as static int fields.
 */
package com.jaldavo.sdk.internal;

public final class FeedDetailAnimations {
  public static int feed_detail_enter = R.transition.feed_detail_enter;

  public static int feed_detail_exit = R.transition.feed_detail_exit;

  public static int feed_detail_shared_enter = R.transition.feed_detail_shared_enter;

  public static int feed_detail_shared_exit = R.transition.feed_detail_shared_exit;
}
