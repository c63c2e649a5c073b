/*
 * Empty abstract base with no members; it can only be subclassed, not instantiated directly.
 */
package com.jaldavo.sdk.internal

abstract class BaseState
