/*
 * An Executor that can also answer isIdle(), a yes-or-no status query.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.Executor;

public interface IdleAwareExecutor extends Executor {

  boolean isIdle();

}
