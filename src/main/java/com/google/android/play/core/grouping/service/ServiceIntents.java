/*
 * Holds the single bind Intent, restricted to one package, that is used to reach the remote
 * grouping service.
 */
package com.google.android.play.core.grouping.service;

import android.content.Intent;

final class ServiceIntents {

  static final Intent bindIntent =
      new Intent("com.google.android.play.core.grouping.BIND_GROUPING_API_SERVICE")
          .setPackage("com.android.vending");
}
