/*
 * Two-valued kind held by MelriTecInfoState.type, which defaults to UNAVAILABLE.
 */
package com.evrito.feature.melritec.presentation.info

enum class MelriTecInfoType {
    AVAILABLE,
    UNAVAILABLE
}
