/*
 * Declares a generic interface that extends Supplier without adding members.
 */
package com.jaldavo.sdk.internal;

import pool.Supplier;

public interface Provider3<H> extends Supplier<H> {}
