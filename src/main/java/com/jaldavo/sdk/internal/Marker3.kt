/*
 * Declares a marker interface with no members.
 */
package com.jaldavo.sdk.internal

interface Marker3
