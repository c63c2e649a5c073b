/*
 * Empty internal marker interface, with no members to implement.
 */
package com.jaldavo.sdk.internal

internal interface TempUnstableFeature
