/*
 * Callback interface for a generic result: subscribe, success, error, and tryError.
 */
package com.jaldavo.sdk.internal;

public interface ResultCallback8<T> {
   boolean tryError(Throwable t);

   void onSubscribe(bP disposable);

   void onError(Throwable t);

   void onSuccess(T t);
}
