package com.evrito.feature.melritec.data

import kotlinx.coroutines.flow.J_2

interface MelriTecDataHolder {

    /**
     * Null means nothing has been set yet, which is distinct from PuzzleUnavailable.
     */
    var data: J_2<MelriTecInfoData?>
}
