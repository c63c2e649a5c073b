package com.jaldavo.sdk.api.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public class JaldavoAd {

    /**
     * Fixed to "Jaldavo": no setter exists, though the getter is marked nullable.
     */
    @Nullable
    private String networkName = "Jaldavo";

    @Nullable
    private JaldavoAdSize size;

    public JaldavoAd(@Nullable JaldavoAdSize size) {
        this.size = size;
    }

    @Nullable
    public String getNetworkName() {
        return networkName;
    }

    @Nullable
    public JaldavoAdSize getSize() {
        return size;
    }

    @NonNull
    @NotNull
    @Override
    public String toString() {
        // A null size prints as "null", giving "Jaldavo (320x50)" or "Jaldavo (null)".
        return networkName + " (" + size + ")";
    }
}
