/*
 * Declares an empty class with no members or behavior.
 */
package com.jaldavo.sdk.internal

class Placeholder15
