/*
 * Completable that passes its stored Throwable to ErrorEmitter.emit for each observer that
 * subscribes.
 */
package com.jaldavo.sdk.internal;

public final class ErrorPublisher extends BaseCompletable
{
    final Throwable error;
    
    public ErrorPublisher(final Throwable error) {
        this.error = error;
    }
    
    @Override
    protected void subscribeActual(final ResultObserver observer) {
        ErrorEmitter.emit(this.error, observer);
    }
}
