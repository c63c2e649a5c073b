/*
 * Public interface that extends Sink3 without adding members.
 */
package com.jaldavo.sdk.internal

public interface ByteSink : Sink3
