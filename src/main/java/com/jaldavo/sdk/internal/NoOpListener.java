/*
 * Final class implementing ColorInfo without adding or overriding any member.
 */
package com.jaldavo.sdk.internal;

public final class NoOpListener implements ColorInfo {}
