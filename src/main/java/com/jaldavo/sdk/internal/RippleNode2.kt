/*
 * Keeps a ripple node attached only while a value is read for LocalRippleConfiguration. onReady
 * and onReset both run updateRipple, which delegates a new ripple when that value appears and
 * undelegates it when the value is null. Color and alpha come from the given color or
 * configuration, with theme defaults as the fallback.
 */
package com.jaldavo.sdk.internal

internal class RippleNode2(
  private val interactionSource: InteractionSource,
  private val bounded: Boolean,
  private val radius: Float,
  private val color: Timestamped
) : ChildNodeProvider(), DrawModifierNode2, ReadyListener2 {
  /**
   * The delegated ripple node; null before the first update and while no configuration is present.
   */
  private var ripple: EventHandler4? = null

  private fun createRipple() {
    // The getter recomputes on every read, so each read sees the current color, configuration and
    // theme without recreating the ripple.
    val dynamicColor = object : Timestamped {
      override val timestamp: Long
        get() {
          val colorValue = color.timestamp
          if (colorValue != 16.toLong()) {
            // This is a valid colour, so use it
            return colorValue
          }
          // Fall back to RippleConfiguration, if present.
          // If RippleConfiguration is null, return the default content color for this ripple.
          val rippleConfiguration = ModifierLocalLookup.read(
            this@RippleNode2,
            LocalRippleConfiguration.current()
          )
          if (rippleConfiguration != null && rippleConfiguration.color != 16.toLong()) {
            return rippleConfiguration.color
          }
          return RippleTheme.defaultColor(
            contentColor = ModifierLocalLookup.read(
              this@RippleNode2,
              LocalContentColor.current()
            ).packedValue(), lightTheme = ModifierLocalLookup.read(
              this@RippleNode2,
              LocalColors.current()
            ).isLight
          )
        }
    }
    // Alpha likewise prefers the configuration's rippleAlpha and falls back to defaults from
    // content color and theme lightness.
    ripple = delegate(
      RippleFactory.create(
        interactionSource = interactionSource,
        bounded = bounded,
        radius = radius,
        color = dynamicColor,
        rippleAlpha = {
          val rippleConfiguration = ModifierLocalLookup.read(this, LocalRippleConfiguration.current())
          rippleConfiguration?.rippleAlpha ?: RippleTheme.defaultRippleAlpha(
            contentColor = ModifierLocalLookup.read(this, LocalContentColor.current()).packedValue(),
            lightTheme = ModifierLocalLookup.read(this, LocalColors.current()).isLight
          )
        }
      )
    )
  }

  private fun removeRipple() {
    ripple?.let { undelegate(it) }
    // Cleared after undelegating so that a later update with a configuration creates a fresh
    // ripple.
    ripple = null
  }

  private fun updateRipple() {
    observeSnapshot {
      val rippleConfiguration = ModifierLocalLookup.read(this, LocalRippleConfiguration.current())
      // Only null versus non-null matters; a change from one non-null configuration to another
      // keeps the existing ripple.
      if (rippleConfiguration == null) {
        removeRipple()
      } else if (ripple == null) {
        createRipple()
      }
    }
  }

  override fun onReady() {
    updateRipple()
  }

  override fun onReset() {
    updateRipple()
  }
}
