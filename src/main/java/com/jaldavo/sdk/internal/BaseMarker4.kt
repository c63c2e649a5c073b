/*
 * Interface that adds no members of its own to ElementList.
 */
package com.jaldavo.sdk.internal

interface BaseMarker4 : ElementList
