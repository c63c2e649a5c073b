/*
 * Fixes BaseRendererAd's type arguments to AdEventListener and SettingsView and adds no members.
 */
package com.jaldavo.sdk.internal;

public abstract class SettingsAdapterBase extends BaseRendererAd<AdEventListener, SettingsView> {
}
