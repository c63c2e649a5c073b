/*
 * Parses a proxy list from the given key, secret and encoded text, applies an Executor2 with zero
 * start and end indices to it, and builds a Route from the result.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public abstract class RouteFactory {

    public static Route create(String key, String secret, String encoded) {
        final ArrayList proxies = ProxyListParser.parse(key, secret, encoded);

        final Executor2 executor = new Executor2();
        executor.startIndex = 0;
        executor.endIndex = 0;
        executor.applyTo(proxies, Executor2.DEFAULT_KEY, StringFog.decrypt("", ""));
        return executor.build(proxies);
    }
}
