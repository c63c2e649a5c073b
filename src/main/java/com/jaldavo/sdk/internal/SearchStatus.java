/*
 * Maps text codes to statuses without regard to case, so "NOT_FOUND" gives NO_FOUND. Null, empty
 * or unmatched text gives UNDEFINED, whose own text is null and so never matches inside the loop.
 */
package com.jaldavo.sdk.internal;

public enum SearchStatus {
   UNDEFINED((String)null),
   FOUND("found"),
   NO_FOUND("not_found"),
   EXPIRED("expired");

   private String text;

   private SearchStatus(String text) {
      this.text = text;
   }

   public static com.jaldavo.sdk.internal.SearchStatus fromText(String text) {
      if(text != null && !text.isEmpty()) {
         com.jaldavo.sdk.internal.SearchStatus[] statuses = values();
         int count = statuses.length;

         for(int index = 0; index < count; ++index) {
            com.jaldavo.sdk.internal.SearchStatus status = statuses[index];
            if(text.equalsIgnoreCase(status.text)) {
               return status;
            }
         }
      }

      return UNDEFINED;
   }
}
