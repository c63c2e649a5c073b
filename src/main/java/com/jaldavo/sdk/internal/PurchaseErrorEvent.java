/*
 * Wraps a Throwable set at construction; getThrowable returns it unchanged, null included.
 */
package com.jaldavo.sdk.internal;

public class PurchaseErrorEvent {
    private Throwable throwable;

    public PurchaseErrorEvent(Throwable throwable){
        this.throwable = throwable;
    }

    public Throwable getThrowable(){
        return throwable;
    }
}
