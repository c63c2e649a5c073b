package com.jaldavo.sdk.api.utils;

/**
 * Outcome of SDK initialization handed to JaldavoSdkInitializationListener; a failure carries a
 * description of its cause.
 */
public enum JaldavoInitializationStatus {
    SUCCEEDED,
    FAILED;

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
