/*
 * Implements the holder with a state flow that holds null until a value is assigned.
 */
package com.evrito.feature.melritec.data

import kotlinx.coroutines.flow.MutableStateFlow

class MelriTecDataHolderImpl : MelriTecDataHolder {

    override var data: MutableStateFlow<MelriTecInfoData?> = MutableStateFlow<MelriTecInfoData?>(null)
}
