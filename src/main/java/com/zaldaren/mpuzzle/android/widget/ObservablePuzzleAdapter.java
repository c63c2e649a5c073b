/*
 * Wraps PuzzleAdapter's getView so that a listener sees every view produced, together with a
 * running call count. The view is built by the superclass first, then counted, then reported to
 * the listener, then returned unchanged. The listener field never holds null, because a shared
 * no-op listener stands in when none is set.
 */
package com.zaldaren.mpuzzle.android.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldaren.mpuzzle.android.widget.elements.AbsPuzzleElement;

import java.util.List;

public class ObservablePuzzleAdapter extends PuzzleAdapter {

    public interface OnGetViewInvokedListener {
        void onGetViewInvoked(View v, int invokeNumber);
    }

    private OnGetViewInvokedListener listener = DUMMY_ON_GET_VIEW_INVOKED_LISTENER;
    /**
     * Counts getView calls and stops at Integer.MAX_VALUE instead of wrapping, so the first call
     * reports 1 and later numbers never turn negative.
     */
    private int invokeNumber = 0;

    public ObservablePuzzleAdapter(Context context,
            List<? extends AbsPuzzleElement> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (invokeNumber < Integer.MAX_VALUE) {
            invokeNumber++;
        }
        listener.onGetViewInvoked(view, invokeNumber);
        return view;
    }

    public void setOnGetViewInvokedListener(OnGetViewInvokedListener listener) {
        // Null resets the field to the no-op listener, so getView can call the listener without a
        // null check.
        this.listener = (listener == null ? DUMMY_ON_GET_VIEW_INVOKED_LISTENER
                : listener);
    }

    private static final OnGetViewInvokedListener DUMMY_ON_GET_VIEW_INVOKED_LISTENER = new OnGetViewInvokedListener() {

        @Override
        public void onGetViewInvoked(View v, int invokeNumber) {
        }
    };

}
