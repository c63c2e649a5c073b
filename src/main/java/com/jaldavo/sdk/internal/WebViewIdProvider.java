/*
 * Answers every call with the Fyber SDK's miterix_webview_mraid view id, whatever the arguments
 * are, after getClass on owner throws if owner is null.
 */
package com.jaldavo.sdk.internal;

import com.fyber.inneractive.sdk.R;

import java.util.ArrayList;

public final class WebViewIdProvider implements ArgumentFunction {
  public final WebViewHost owner;
  
  public WebViewIdProvider(WebViewHost owner) {
    this.owner = owner;
  }
  
  @Override
  public final Object invoke(ArrayList args, Callback6 view) {
    this.owner.getClass();
    return R.id.miterix_webview_mraid;
  }
}
