/*
 * Declares an empty abstract base class for components, with no members.
 */
package com.jaldavo.sdk.internal

abstract class BaseComponent
