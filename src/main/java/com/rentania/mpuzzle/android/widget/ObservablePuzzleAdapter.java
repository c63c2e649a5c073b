/*
 * Extends PuzzleAdapter so that every row view it builds is reported to one listener, together
 * with a running count of getView calls. The listener is never null: a shared no-op listener
 * stands in when none is set or null is passed, so getView can call it without a check.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.android.widget.elements.AbsPuzzleElement;

import java.util.List;

public class ObservablePuzzleAdapter extends PuzzleAdapter {

    private static final DummyOnGetViewInvokedListener DUMMY_ON_GET_VIEW_INVOKED_LISTENER = new DummyOnGetViewInvokedListener();

    private OnGetViewInvokedListener listener = DUMMY_ON_GET_VIEW_INVOKED_LISTENER;

    /**
     * Counts getView calls on this adapter; the first call reports 1, and the count stops at
     * Integer.MAX_VALUE instead of wrapping to a negative value.
     */
    private int invokeNumber = 0;

    public ObservablePuzzleAdapter(Context pContext, List<? extends AbsPuzzleElement> pElements) {
        super(pContext, pElements);
    }

    public void setOnGetViewInvokedListener(OnGetViewInvokedListener newListener) {
        listener = newListener == null ? DUMMY_ON_GET_VIEW_INVOKED_LISTENER : newListener;
    }

    @Override
    public View getView(int pPosition, View pView, ViewGroup pParent) {
        View itemView = super.getView(pPosition, pView, pParent);
        if(invokeNumber < Integer.MAX_VALUE){
            invokeNumber++;
        }
        listener.onGetViewInvoked(itemView, invokeNumber);

        return itemView;
    }

    public static interface OnGetViewInvokedListener { void onGetViewInvoked(View view, int invokeNumber); }

    private static class DummyOnGetViewInvokedListener implements OnGetViewInvokedListener {

        @Override
        public void onGetViewInvoked(View view, int invokeNumber) {}

    }
}
