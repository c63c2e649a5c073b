/*
 * Writes a value into the composer and applies the block only when needed. While inserting, it
 * always writes; otherwise it returns early if the remembered value equals the new one.
 */
package com.jaldavo.sdk.internal

@InlineValue
object Updater {
    fun updateIfChanged(
        composer: Composer,
        value: Any?,
        block: Function2<Composer, Any?, Unit>,
    ) {
        if (!composer.inserting) {
            if (composer.rememberedValue() == value) {
                return
            }
        }
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }

    /**
     * Returns the same composer unchanged.
     */
    fun withComposer(composer: Composer): Composer {
        return composer
    }
}
