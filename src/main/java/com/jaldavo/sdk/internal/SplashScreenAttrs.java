/*
 * Holds attribute ids as reassignable static ints; only postSplashScreenTheme comes from R.attr,
 * the other five are literal numbers.
 */
package com.jaldavo.sdk.internal;

public final class SplashScreenAttrs {
  public static int postSplashScreenTheme = R.attr.postSplashScreenTheme;

  public static int splashScreenIconSize = 2130969904;

  public static int windowSplashScreenAnimatedIcon = 2130970210;

  public static int windowSplashScreenAnimationDuration = 2130970211;

  public static int windowSplashScreenBackground = 2130970212;

  public static int windowSplashScreenIconBackgroundColor = 2130970213;
}
