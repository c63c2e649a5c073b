/*
 * Declares an empty internal marker interface that has no members.
 */
package com.jaldavo.sdk.internal

internal interface Marker9
