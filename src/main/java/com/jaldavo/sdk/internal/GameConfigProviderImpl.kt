/*
 * Supplies the terms-of-use config, which may be null, read from GameConfigsManager each time the
 * property is accessed.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager

internal class GameConfigProviderImpl(
    private val gameConfigsManager: GameConfigsManager,
) : ConfigProvider {
    override val config: TermsOfUseConfig?
        get() = gameConfigsManager.termsOfUseConfig
}
