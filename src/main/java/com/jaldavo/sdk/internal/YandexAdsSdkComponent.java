/*
 * Ads SDK component that reports YandexAds as its SDK class and builds a new YandexAdsLibrary
 * adapter on each createAdapter call; both the tag and the adapter argument come from
 * StringFog.decrypt calls.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.yandex.mobile.ads.common.YandexAds;

public final class YandexAdsSdkComponent extends MobileAdsSdkComponent {
   public YandexAdsSdkComponent() {
   }

   @Override
   public final String getTag() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final Class getSdkClass() {
      return YandexAds.class;
   }

   @Override
   public final ComponentInstance createAdapter() {
      return new YandexAdsLibrary(StringFog.decrypt("", ""));
   }
}
