/*
 * Bridges the callback-style product detail query to an RxJava Single: emitProductDetails creates
 * one per subscription, and each success or error goes unchanged to the emitter.
 */
package com.rentania.mpuzzle.android.billing;

import io.reactivex.SingleEmitter;

import java.util.Map;

class MapCallbackAdapter implements BillingSystem.MapCallback {

    final BaseBillingSystemImpl billingSystem;
    final SingleEmitter callback;

    MapCallbackAdapter(BaseBillingSystemImpl impl, SingleEmitter emitter) {
        this.billingSystem = impl;
        this.callback = emitter;
    }

    @Override
    public void onError(Throwable t) {
        this.callback.onError(t);
    }

    @Override
    public void onSuccess(Map<String, PurchaseResult> map) {
        this.callback.onSuccess(map);
    }
}
