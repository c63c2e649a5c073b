/*
 * ResponseData implementation with no members, so instances carry no data.
 */
package com.jaldavo.sdk.internal

internal class EmptyApiResponse : ResponseData
