/*
 * Defines three states: locked, unlocked and done.
 */
package com.jaldavo.sdk.internal

enum class LockState { LOCKED, UNLOCKED, DONE }
