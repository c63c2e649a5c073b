/*
 * Implements Marker14 without adding any members of its own.
 */
package com.jaldavo.sdk.internal

class EmptyMarkerImplementation : Marker14
