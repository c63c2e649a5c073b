package com.jaldavo.sdk.internal;

public final class FeedDetailAnimations {
  public static int feed_detail_enter = 2132213760;

  public static int feed_detail_exit = 2132213761;

  public static int feed_detail_shared_enter = 2132213762;

  public static int feed_detail_shared_exit = 2132213763;
}
