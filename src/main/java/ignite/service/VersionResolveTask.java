/*
 * Reads the connected Ignite service's version as JSON, parses it into a NamedFlag, stores it on
 * the owner and then posts the connection callback through ThreadUtils.handler.
 */
package ignite.service;

import org.json.JSONObject;

import app.util.flags.NamedFlag;
import logging.Logger;
import parsing.VersionParser;
import threading.ThreadUtils;

public final class VersionResolveTask implements Runnable {
    public final IgniteAuthenticationComponent owner;
    public final Runnable callback;

    public VersionResolveTask(IgniteAuthenticationComponent owner, ServiceConnectedTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        IgniteAuthenticationComponent igniteAuthenticationComponent = owner;
        // This default of false with an empty name is stored whenever the owner is not connected
        // or the read or parse throws.
        NamedFlag version = new NamedFlag(false, "");
        if (igniteAuthenticationComponent.isConnected()) {
            try {
                String jsonVersion = igniteAuthenticationComponent.igniteService.version();
                JSONObject versionJson = new JSONObject(jsonVersion);
                version = VersionParser.parse(versionJson);
            } catch (Exception e) {
                // The exception is passed along with the general-error event constant and logged
                // with the component tag and its text; it is not rethrown.
                Object[] args = new Object[2];
                args[0] = "IgniteAuthenticationComponent";
                com.digitalturbine.ignite.authenticator.events.b.a(
                        com.digitalturbine.ignite.authenticator.events.d.ONE_DT_GENERAL_ERROR, e);
                args[1] = e.toString();
                Logger.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", args);
            }
        }
        // Set before posting, so the callback sees the result of this attempt on every path.
        igniteAuthenticationComponent.serviceVersion = version;
        ThreadUtils.handler.post(callback);
    }
}
