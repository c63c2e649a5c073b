/*
 * Exposes the compose_prefetch_scheduler view ID from R.id as a static field.
 */
package com.jaldavo.sdk.internal;

public final class PrefetchSchedulerIds {
  public static int compose_prefetch_scheduler = R.id.compose_prefetch_scheduler;
}
