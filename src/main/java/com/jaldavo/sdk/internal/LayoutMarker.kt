/*
 * Joins LayoutDirectional and a Compose layout interface into one type, adding no members.
 */
package com.jaldavo.sdk.internal

public interface LayoutMarker : LayoutDirectional, androidx.compose.ui.layout.k
