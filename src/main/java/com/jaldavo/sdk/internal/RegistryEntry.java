/*
 * An abstract entry with two concrete kinds, FirstKind and SecondKind, each storing a label and a
 * description. Every constructor call adds the new object to one shared static set, so each
 * created entry stays reachable for the life of the class.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public abstract class RegistryEntry
{
    /**
     * No class here overrides equals or hashCode, so the set compares by identity and keeps
     * entries even when their text is equal.
     */
    private static final Set<RegistryEntry> instances = new HashSet<>();
    private final String label;
    private final String description;

    public static class FirstKind extends RegistryEntry
    {
        FirstKind(@NonNull String label, @NonNull String description)
        {
            super(label, description);
        }
    }

    public static class SecondKind extends RegistryEntry
    {
        SecondKind(@NonNull String label, @NonNull String description)
        {
            super(label, description);
        }
    }

    RegistryEntry(@NonNull String label, @NonNull String description)
    {
        this.label = label;
        this.description = description;

        instances.add(this);
    }
}
