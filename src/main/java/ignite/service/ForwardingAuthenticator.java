/*
 * Authenticator that passes each of d, i and j straight to the delegate given to the base class
 * and adds no behavior of its own.
 */
package ignite.service;

import com.fyber.inneractive.sdk.ignite.h_2;

public final class ForwardingAuthenticator extends BaseAuthenticator {
    public ForwardingAuthenticator(IgniteAuthenticationComponent owner,
                                   h_2 delegate) {
        super(owner, delegate);
    }

    @Override
    public final String d() {
        return this.delegate.d();
    }

    @Override
    public final String i() {
        return this.delegate.i();
    }

    @Override
    public final boolean j() {
        return this.delegate.j();
    }
}
