/*
 * Declares no members, so implementing it adds only a type.
 */
package com.jaldavo.sdk.internal

interface Marker6
