package com.jaldavo.sdk.internal

/**
 * Marker interface.
 */
interface Marker16
