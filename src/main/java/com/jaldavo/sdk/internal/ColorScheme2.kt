/*
 * Holds thirteen theme values, twelve Long colors plus the isLight flag, each in its own holder
 * made by createMutableState. Every getter reads its holder, unboxing colors, and every setter
 * writes the new value back, boxing colors with m40.box. No other copy of the values is kept, so
 * the holders are the single source. copy builds a new instance from the current values plus any
 * overrides, and toString formats each color through m40.format.
 */
package com.jaldavo.sdk.internal

class ColorScheme2(
    primary: Long,
    primaryVariant: Long,
    secondary: Long,
    secondaryVariant: Long,
    background: Long,
    surface: Long,
    error: Long,
    onPrimary: Long,
    onSecondary: Long,
    onBackground: Long,
    onSurface: Long,
    onError: Long,
    isLight: Boolean
) {
    /**
     * Each holder gets its own createLiveStateStore call and starts from the boxed constructor
     * argument; these private holders are read and written only through the property accessors
     * below.
     */
    private val primaryState = createMutableState(m40.box(primary), createLiveStateStore())
    private val primaryVariantState = createMutableState(m40.box(primaryVariant), createLiveStateStore())
    private val secondaryState = createMutableState(m40.box(secondary), createLiveStateStore())
    private val secondaryVariantState = createMutableState(m40.box(secondaryVariant), createLiveStateStore())
    private val backgroundState = createMutableState(m40.box(background), createLiveStateStore())
    private val surfaceState = createMutableState(m40.box(surface), createLiveStateStore())
    private val errorState = createMutableState(m40.box(error), createLiveStateStore())
    private val onPrimaryState = createMutableState(m40.box(onPrimary), createLiveStateStore())
    private val onSecondaryState = createMutableState(m40.box(onSecondary), createLiveStateStore())
    private val onBackgroundState = createMutableState(m40.box(onBackground), createLiveStateStore())
    private val onSurfaceState = createMutableState(m40.box(onSurface), createLiveStateStore())
    private val onErrorState = createMutableState(m40.box(onError), createLiveStateStore())
    /**
     * Unlike the colors, isLight is stored unboxed, so its accessors read and write the Boolean
     * directly.
     */
    private val isLightState = createMutableState(isLight, createLiveStateStore())

    /**
     * Nothing is cached in a field: each get reads primaryState afresh, so the read after a set
     * returns the newly stored color.
     */
    var primary: Long
        get() = primaryState.value.unbox()
        set(l) {
            // The setter replaces the holder's value, not the holder itself, so primaryState stays
            // the same object for the life of the instance.
            primaryState.value = m40.box(l)
        }

    var primaryVariant: Long
        get() = primaryVariantState.value.unbox()
        set(l) {
            primaryVariantState.value = m40.box(l)
        }

    var secondary: Long
        get() = secondaryState.value.unbox()
        set(l) {
            secondaryState.value = m40.box(l)
        }

    var secondaryVariant: Long
        get() = secondaryVariantState.value.unbox()
        set(l) {
            secondaryVariantState.value = m40.box(l)
        }

    /**
     * isLight sits between secondaryVariant and background here, but the constructor and copy take
     * it last, so call them with named arguments.
     */
    var isLight: Boolean
        get() = isLightState.value
        set(value) {
            isLightState.value = value
        }

    var background: Long
        get() = backgroundState.value.unbox()
        set(l) {
            backgroundState.value = m40.box(l)
        }

    var surface: Long
        get() = surfaceState.value.unbox()
        set(l) {
            surfaceState.value = m40.box(l)
        }

    var error: Long
        get() = errorState.value.unbox()
        set(l) {
            errorState.value = m40.box(l)
        }

    var onPrimary: Long
        get() = onPrimaryState.value.unbox()
        set(l) {
            onPrimaryState.value = m40.box(l)
        }

    var onSecondary: Long
        get() = onSecondaryState.value.unbox()
        set(l) {
            onSecondaryState.value = m40.box(l)
        }

    var onBackground: Long
        get() = onBackgroundState.value.unbox()
        set(l) {
            onBackgroundState.value = m40.box(l)
        }

    var onSurface: Long
        get() = onSurfaceState.value.unbox()
        set(l) {
            onSurfaceState.value = m40.box(l)
        }

    var onError: Long
        get() = onErrorState.value.unbox()
        set(l) {
            onErrorState.value = m40.box(l)
        }

    /**
     * Returns a copy of this Colors, optionally overriding some of the values.
     */
    fun copy(
        primary: Long = this.primary,
        primaryVariant: Long = this.primaryVariant,
        secondary: Long = this.secondary,
        secondaryVariant: Long = this.secondaryVariant,
        background: Long = this.background,
        surface: Long = this.surface,
        error: Long = this.error,
        onPrimary: Long = this.onPrimary,
        onSecondary: Long = this.onSecondary,
        onBackground: Long = this.onBackground,
        onSurface: Long = this.onSurface,
        onError: Long = this.onError,
        isLight: Boolean = this.isLight
    ): ColorScheme2 = ColorScheme2(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,
        isLight = isLight
    )

    /**
     * The text starts with Colors( rather than the class name, lists the twelve colors in
     * constructor order via m40.format, and ends with the raw isLight Boolean.
     */
    override fun toString(): String {
        return "Colors(" +
                "primary=${m40.format(primary)}, " +
                "primaryVariant=${m40.format(primaryVariant)}, " +
                "secondary=${m40.format(secondary)}, " +
                "secondaryVariant=${m40.format(secondaryVariant)}, " +
                "background=${m40.format(background)}, " +
                "surface=${m40.format(surface)}, " +
                "error=${m40.format(error)}, " +
                "onPrimary=${m40.format(onPrimary)}, " +
                "onSecondary=${m40.format(onSecondary)}, " +
                "onBackground=${m40.format(onBackground)}, " +
                "onSurface=${m40.format(onSurface)}, " +
                "onError=${m40.format(onError)}, " +
                "isLight=$isLight" +
                ")"
    }
}
