/*
 * Base Runnable whose final run method calls execute. Any Throwable from execute goes to
 * handleError, and anything handleError itself throws is swallowed, so run never throws.
 * Subclasses put their work in execute and may override handleError.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

public abstract class SafeRunnable3 implements Runnable {
   public static final String LOG_TAG = StringFog.decrypt("", "");
   
   public SafeRunnable3() {
   }
   
   /**
    * Reports through ErrorLogger first and then writes two EventLogger entries, each naming the
    * concrete subclass's class.
    */
   public void handleError(Throwable error) {
      String logTag = LOG_TAG;
      String name = StringFog.decrypt("", "") + this.getClass().getName();
      String details = MessageBuilder.build("", "",
              new StringBuilder().append(StringFog.decrypt("", ""))
              .append(this.getClass().getName()));
      try {
         // A failure inside ErrorLogger is swallowed here, so the EventLogger calls below still
         // run.
         ErrorLogger.report(logTag, name, details, error, null, null, false, false, false);
      } catch (Throwable logError) {
      }
      
      // These two calls have no guard of their own; when reached from run, their failures are
      // swallowed by run's outer catch.
      EventLogger.log(logTag, StringFog.decrypt("", "") + this.getClass().getName());
      EventLogger.logError(logTag, logTag, StringFog.decrypt("", ""), error, null, false);
   }
   
   @Override
   public final void run() {
      try {
         this.execute();
      } catch (Throwable task) {
         try {
            this.handleError(task);
         } catch (Throwable handlerError) {
         }
      }
      
   }
   
   /**
    * Declares only JSONException, but run also catches any unchecked exception or Error thrown
    * here.
    */
   public abstract void execute() throws JSONException;
}
