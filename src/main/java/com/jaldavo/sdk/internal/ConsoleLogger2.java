/*
 * Routes a WebView console message to Log2 by its level: ERROR goes to error, WARNING to warning,
 * and null or any other level goes to debug.
 */
package com.jaldavo.sdk.internal;

import android.webkit.ConsoleMessage;

public class ConsoleLogger2 {
   public static void log(ConsoleMessage.MessageLevel level, String tag, String message) {
      if(level == null) {
         Log2.debug(tag, message);
      } else {
         switch(level) {
         case ERROR:
            Log2.error(tag, message);
            return;
         case WARNING:
            Log2.warning(tag, message);
            return;
         default:
            Log2.debug(tag, message);
         }
      }
   }
}
