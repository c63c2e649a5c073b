/*
 * Adapts an ApiAdResponse to the argument-function interface, taking the response as the first
 * list argument and returning its body; the callback is unused.
 */
package com.jaldavo.sdk.internal;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.util.ArrayList;

public final class ResponseBodyFunction implements ArgumentFunction {
   public final ScenarioParser holder;

   public ResponseBodyFunction(ScenarioParser holder) {
      this.holder = holder;
   }

   @Override
   public final Object call(ArrayList arguments, Callback6 callback) {
      ApiAdResponse response = (ApiAdResponse)arguments.get(0);
      return response.getBody();
   }
}
