/*
 * Declares an empty interface that types can implement.
 */
package com.jaldavo.sdk.internal

interface MarkerInterface7
