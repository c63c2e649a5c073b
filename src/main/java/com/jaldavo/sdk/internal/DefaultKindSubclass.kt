/*
 * Concrete subclass of Kind that adds no members of its own.
 */
package com.jaldavo.sdk.internal

class DefaultKindSubclass : Kind()
