/*
 * A subclass of BaseResponse2 that adds no members of its own.
 */
package com.jaldavo.sdk.internal

internal class PlaceholderScreen : BaseResponse2()
