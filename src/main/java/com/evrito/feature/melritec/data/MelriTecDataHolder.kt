/*
 * Declares a holder that exposes the current puzzle info as a replaceable mutable state flow.
 */
package com.evrito.feature.melritec.data

import kotlinx.coroutines.flow.MutableStateFlow

interface MelriTecDataHolder {

    var data: MutableStateFlow<MelriTecInfoData?>
}
