/*
 * Static helper that assigns a Session straight to a Fragment2's session field.
 */
package com.jaldavo.sdk.internal;

public final class SessionHelper {
    public static void setSession(Fragment2 fragment2, Session session) {
        fragment2.session = session;
    }
}
