/*
 * Bundles an Ignite service API handle with its handler and with a listener built around this
 * session. The listener receives this before service is assigned.
 */
package com.jaldavo.sdk.internal;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteSession {
    public IIgniteServiceAPI service;
    public IgniteHandler handler;
    public IgniteListener listener;

    public IgniteSession(IIgniteServiceAPI service, IgniteHandler handler) {
        this.handler = handler;
        this.listener = new IgniteListener(this);
        this.service = service;
    }
}
