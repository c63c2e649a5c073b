/*
 * An empty banner listener implementation in which every callback falls back to the interface.
 */
package com.jaldavo.sdk.internal

class NoOpListener2 : VungleBannerListener
