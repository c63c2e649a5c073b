/*
 * Declares Marker8, an interface with no members.
 */
package com.jaldavo.sdk.internal

interface Marker8
