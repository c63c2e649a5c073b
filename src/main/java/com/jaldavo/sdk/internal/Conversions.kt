/*
 * Copies remote settings into the internal rule configs field by field. enabled is true only when
 * mode is exactly 1, so 0 or 2 both disable the rule.
 */
package com.jaldavo.sdk.internal

internal fun BehaviourSpec.toInternalConfig(): CooldownRule {
    return CooldownRule(
        enabled = mode == 1,
        periodicNum = amount,
        periodicCount = days,
        oncePackage = level,
        milestoneNum = puzzles,
        progressiveBlockKaPackage = blockKa
    )
}

/**
 * Unlike the cooldown mapping, this one also carries onlyNon.
 */
internal fun RemoteSettings.toExtendedConfig(): RewardAdPromptConfig {
    return RewardAdPromptConfig(
        enabled = mode == 1,
        periodicNum = amount,
        periodicCount = days,
        oncePackage = level,
        milestoneNum = puzzles,
        onlyNon = onlyNon,
        progressiveBlockKaPackage = blockKa
    )
}
