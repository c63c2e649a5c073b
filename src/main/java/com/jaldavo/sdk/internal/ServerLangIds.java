/*
 * Exposes the server language string id taken from R.string.
 */
package com.jaldavo.sdk.internal;

public final class ServerLangIds {
  public static int server_lang = R.string.server_lang;
}
