/*
 * Provides a single stateless Marker16 instance that carries no data.
 */
package com.jaldavo.sdk.internal

internal object EmptyResult : Marker16
