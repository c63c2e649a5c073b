/*
 * Empty class with no members, state or behaviour of its own.
 */
package com.jaldavo.sdk.internal

class ReservedPlaceholder2
