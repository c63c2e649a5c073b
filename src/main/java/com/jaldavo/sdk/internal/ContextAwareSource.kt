/*
 * Pairs a Paint2 source with an isContextBased flag, false unless given.
 */
package com.jaldavo.sdk.internal

class ContextAwareSource(val source: Paint2, val isContextBased: Boolean = false)
