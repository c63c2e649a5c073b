/*
 * Holds one boolean resource id as a literal integer, not an R reference.
 */
package com.jaldavo.sdk.internal;

public final class JaldavoBoolResources {

    public static int jaldavo_is_tablet = 2131034114;
}
