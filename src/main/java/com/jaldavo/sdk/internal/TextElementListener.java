/*
 * Receives a TextElement's enter, exit and change events together with ErrorInfo, plus its dismiss
 * and close events.
 */
package com.jaldavo.sdk.internal;

public interface TextElementListener {
   void onEnter(TextElement element, ErrorInfo error);

   void onExit(TextElement element, ErrorInfo error);

   void onChange(TextElement element, ErrorInfo error);

   void onDismiss(TextElement element);

   void onClose(TextElement element);
}
