/*
 * Pairs a string tag with an optional LogSessionId holder, and EMPTY is a shared default chosen
 * once when the class loads. The string-only constructor leaves the holder null and passes Fr.g a
 * flag that is true only when i35.a_4 is below 31. The LogSessionId constructor wraps the id in
 * the nested SessionIdHolder.
 */
package com.jaldavo.sdk.internal;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class LogSessionHolder {
   public static final LogSessionHolder EMPTY;
   @Nullable
   private final SessionIdHolder sessionIdHolder;
   public final String sessionTag;
   @Nullable
   private final Object identityLock;

   public LogSessionHolder(String sessionTag) {
      boolean belowApi31 = true;
      if(i35.a_4 >= 31) {
         belowApi31 = false;
      }

      Fr.g(belowApi31);
      this.sessionTag = sessionTag;
      this.sessionIdHolder = null;
      this.identityLock = new Object();
   }

   /**
    * The holder is passed through Fr.e before its logSessionId is read, and the string-only
    * constructor leaves that holder null.
    */
   public LogSessionId getLogSessionId() {
      return Fr.e(this.sessionIdHolder).logSessionId;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      boolean result = true;
      if(this != other) {
         if(!(other instanceof LogSessionHolder)) {
            return false;
         }

         LogSessionHolder holder = (LogSessionHolder)other;
         // identityLock is a new Object for each instance, so two different instances are never
         // equal, and equals holds only for the same object.
         if(!Objects.equals(this.sessionTag, holder.sessionTag) || !Objects.equals(this.sessionIdHolder, holder.sessionIdHolder) || !Objects.equals(this.identityLock, holder.identityLock)) {
            return false;
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.sessionTag, this.sessionIdHolder, this.identityLock});
   }

   public LogSessionHolder(LogSessionId logSessionId, String sessionTag) {
      this(new SessionIdHolder(logSessionId), sessionTag);
   }

   private LogSessionHolder(SessionIdHolder sessionIdHolder, String sessionTag) {
      this.sessionIdHolder = sessionIdHolder;
      this.sessionTag = sessionTag;
      this.identityLock = new Object();
   }

   static {
      LogSessionHolder holder;
      // SessionIdHolder, which touches LogSessionId, is first initialised only on the branch that
      // reaches SessionIdHolder.NONE.
      if(i35.a_4 < 31) {
         holder = new LogSessionHolder("");
      } else {
         holder = new LogSessionHolder(SessionIdHolder.NONE, "");
      }

      EMPTY = holder;
   }

   private static final class SessionIdHolder {
      public static final SessionIdHolder NONE = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);
      public final LogSessionId logSessionId;

      public SessionIdHolder(LogSessionId logSessionId) {
         this.logSessionId = logSessionId;
      }
   }
}
