/*
 * Interface with no members, used only as a type tag.
 */
package com.jaldavo.sdk.internal

interface MarkerInterface
