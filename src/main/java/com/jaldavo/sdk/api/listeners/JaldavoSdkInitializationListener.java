/*
 * A single callback whose status argument is annotated never null, using the JetBrains annotation
 * rather than the AndroidX one.
 */
package com.jaldavo.sdk.api.listeners;

import com.jaldavo.sdk.api.utils.JaldavoInitializationStatus;

import org.jetbrains.annotations.NotNull;

public interface JaldavoSdkInitializationListener {

    void onInitializationComplete(@NotNull JaldavoInitializationStatus status);

}
