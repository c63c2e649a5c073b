/*
 * Declares BaseMarker2, an interface with no members of its own.
 */
package com.jaldavo.sdk.internal

 interface BaseMarker2
