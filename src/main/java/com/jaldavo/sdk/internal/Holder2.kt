/*
 * Declares Holder2, a final class with no members or state.
 */
package com.jaldavo.sdk.internal

class Holder2
