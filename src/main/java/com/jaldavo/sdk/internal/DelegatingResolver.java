/*
 * Wraps another Callback4 and answers each resolve by forwarding to it; equality and hashing
 * follow the wrapped delegate.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DelegatingResolver extends Callback4 {
    public final Callback4 delegate;
    public DelegatingResolver(Callback4 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Resolution onResolve(ResolveScope scope, ResolveInput input) {
        // Hands scope and input unchanged to the delegate's resolve and returns its Resolution as
        // is.
        return delegate.resolve(scope, input);
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;

        DelegatingResolver that = (DelegatingResolver) o;
        // Two wrappers whose delegates are both null count as equal; otherwise delegate equality
        // decides.
        return delegate != null ? delegate.equals(that.delegate) : that.delegate == null;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: a null delegate hashes to 0, otherwise the delegate's own hash
        // is used.
        return delegate != null ? delegate.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return ToStrings.build("", "",
                new StringBuilder().append(StringFog.decrypt("", "")).append(delegate));
    }
}
