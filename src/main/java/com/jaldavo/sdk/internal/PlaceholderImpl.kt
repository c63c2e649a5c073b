/*
 * ResponseData implementation that declares no members of its own.
 */
package com.jaldavo.sdk.internal

class PlaceholderImpl : ResponseData {
}
