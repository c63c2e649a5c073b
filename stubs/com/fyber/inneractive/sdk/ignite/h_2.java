// Stand-in for an internal of the Fyber Marketplace SDK's Ignite authentication (obfuscated name h_2), which
// the served com.fyber:marketplace-sdk:8.3.6 lacks: the authenticator the tree's ForwardingAuthenticator wraps.
package com.fyber.inneractive.sdk.ignite;

public interface h_2 {
    String d();

    String i();

    boolean j();
}
