/*
 * Captures a service connection's component name and binder so that owner.handleServiceConnected
 * can run later as a posted Runnable; VersionResolveTask posts one of these after resolving the
 * service version.
 */
package ignite.service;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {
    public final IgniteAuthenticationComponent owner;
    public final ComponentName componentName;
    public final IBinder binder;

    public ServiceConnectedTask(IgniteAuthenticationComponent owner,
                                ComponentName componentName,
                                IBinder binder) {
        this.owner = owner;
        this.componentName = componentName;
        this.binder = binder;
    }

    @Override
    public final void run() {
        owner.handleServiceConnected(componentName, binder);
    }
}
