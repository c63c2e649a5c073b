/*
 * Holds one MarkerInterface source read-only; as a plain class it compares by identity.
 */
package com.jaldavo.sdk.internal

class SourceHolder3(val source: MarkerInterface)
