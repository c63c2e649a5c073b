/*
 * Empty internal class with no members or behaviour.
 */
package com.jaldavo.sdk.internal

internal class PrivateHelper
