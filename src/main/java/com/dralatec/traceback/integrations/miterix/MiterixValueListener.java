/*
 * Connects the WebView script callback back to its MiterixListener: the processed value is stored
 * on that listener, then every registered integration is set up; originalValue is ignored.
 */
package com.dralatec.traceback.integrations.miterix;

import com.dralatec.traceback.OnValueReceivedListener;

import java.io.UnsupportedEncodingException;

final class MiterixValueListener implements OnValueReceivedListener {

    private MiterixListener listener;

    MiterixValueListener(MiterixListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onValueReceived(String originalValue, String processedValue) throws UnsupportedEncodingException {
        // do setup
        MiterixListener.storeReceivedValue(listener, processedValue);

        // notify all listeners
        MiterixListener.notifyIntegrations(listener);
    }
}
