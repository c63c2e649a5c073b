/*
 * Marks a screen view as a FlingBehavior without adding members.
 */
package com.jaldavo.sdk.internal

interface FeatureScreenView : FlingBehavior
