package com.jaldavo.sdk.internal

public interface ActivityResultRegistryOwner {
    /**
     * Returns the owner's [ActivityResultRegistry].
     */
    public val activityResultRegistry: ActivityResultRegistry
}
