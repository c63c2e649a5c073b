/*
 * Implements ClickEvent with no body, adding no behavior of its own.
 */
package com.jaldavo.sdk.internal

class NoOpMarker2 : ClickEvent
