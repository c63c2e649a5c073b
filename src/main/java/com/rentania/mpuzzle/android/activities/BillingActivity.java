/*
 * Base activity that attaches a BillingObserver and drives it through the activity lifecycle. The
 * observer is created in onCreate and dropped in onDestroy. Between those, it gets first claim on
 * activity results. Purchase outcomes come in through overridable hooks that do nothing by
 * default.
 */
package com.rentania.mpuzzle.android.activities;

import android.content.Intent;
import android.os.Bundle;

import com.rentania.mpuzzle.android.billing.BillingObserver;
import com.rentania.mpuzzle.android.billing.IBillingSystem;

import java.util.Collection;

public abstract class BillingActivity extends FragmentLikeActivity {

    protected BillingObserver mBillingObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Created and started before super.onCreate, so it already exists when the superclass
        // creation code runs.
        mBillingObserver = new BillingObserver(this);
        mBillingObserver.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the observer handles stop here; only the rest reach the superclass.
        if(!mBillingObserver.handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The observer resumes after, and pauses after, the superclass's own resume and pause
        // work.
        mBillingObserver.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBillingObserver.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBillingObserver.onDestroy();
        // After destroy, getObserverBillingSystem returns null and getBillingObserver returns null.
        mBillingObserver = null;
    }

    /**
     * Return billing system for this activity
     * @return Billing System
     */
    public IBillingSystem getObserverBillingSystem() {
        if (mBillingObserver == null) {
            return null;
        }
        return mBillingObserver.getBillingSystem();
    }

    public BillingObserver getBillingObserver() {
        return mBillingObserver;
    }

    /**
     * Purchase-outcome hooks for subclasses to override.
     */
    public void purchasesRestored(Collection<String> ids) {
        // The default implementation does nothing
    }

    public void productsWasPurchased(Collection<String> productId) {
        // The default implementation simply does nothing
    }

    public void purchaseCanceledByUser() {
        // The default implementation simply does nothing
    }
    public void purchaseError(Exception ex) {
        // The default implementation simply does nothing
    }
}
