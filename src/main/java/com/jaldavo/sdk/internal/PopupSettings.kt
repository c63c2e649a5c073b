/*
 * Holds the options for showing a popup as six stored values. Each secondary constructor fills in
 * defaults and passes them to the next, longer one. The seven-argument constructor then packs
 * focusable, the secure policy and clippingEnabled into flags and keeps only whether the policy is
 * Inherit. equals and hashCode are written by hand over the same six stored properties, so two
 * instances compare by value.
 */
package com.jaldavo.sdk.internal

internal class PopupSettings(
    val flags: Int,
    val inheritSecurePolicy: Boolean,
    val dismissOnBackPress: Boolean,
    val dismissOnClickOutside: Boolean,
    val excludeFromSystemGesture: Boolean,
    val usePlatformDefaultWidth: Boolean,
) {
    // Uses ProtectionMode.Inherit and excludes the popup from system gestures
    constructor(
        focusable: Boolean = false,
        dismissOnBackPress: Boolean = true,
        dismissOnClickOutside: Boolean = true,
        clippingEnabled: Boolean = true
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        ProtectionMode.Inherit,
        excludeFromSystemGesture = true,
        clippingEnabled
    )

    /**
     * Supplies usePlatformDefaultWidth = false, so callers of this constructor and of the default
     * one never get the platform width.
     */
    constructor(
        focusable: Boolean,
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        securePolicy: ProtectionMode,
        excludeFromSystemGesture: Boolean,
        clippingEnabled: Boolean,
    ) : this(
        focusable,
        dismissOnBackPress,
        dismissOnClickOutside,
        securePolicy,
        excludeFromSystemGesture,
        clippingEnabled,
        usePlatformDefaultWidth = false
    )

    /**
     * focusable and clippingEnabled are not stored as such; they survive only through the value
     * createFlags builds, together with the policy. inheritSecurePolicy records just whether the
     * policy equals Inherit.
     */
    constructor(
        focusable: Boolean,
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        securePolicy: ProtectionMode,
        excludeFromSystemGesture: Boolean,
        clippingEnabled: Boolean,
        usePlatformDefaultWidth: Boolean
    ) : this(
        flags = NotificationDialog.createFlags(focusable, securePolicy, clippingEnabled),
        inheritSecurePolicy = securePolicy == ProtectionMode.Inherit,
        dismissOnBackPress,
        dismissOnClickOutside,
        excludeFromSystemGesture,
        usePlatformDefaultWidth
    )

    /**
     * Compares the six stored properties one after another and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupSettings) return false
        if (flags != other.flags) return false
        if (inheritSecurePolicy != other.inheritSecurePolicy) return false
        if (dismissOnBackPress != other.dismissOnBackPress) return false
        if (dismissOnClickOutside != other.dismissOnClickOutside) return false
        if (excludeFromSystemGesture != other.excludeFromSystemGesture) return false
        return usePlatformDefaultWidth == other.usePlatformDefaultWidth
    }

    /**
     * Folds the same six properties as equals, starting from flags and multiplying by 31 at each
     * step, so instances that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = flags
        result = 31 * result + inheritSecurePolicy.hashCode()
        result = 31 * result + dismissOnBackPress.hashCode()
        result = 31 * result + dismissOnClickOutside.hashCode()
        result = 31 * result + excludeFromSystemGesture.hashCode()
        result = 31 * result + usePlatformDefaultWidth.hashCode()
        return result
    }
}
