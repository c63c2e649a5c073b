package com.evrito.feature.melritec.data

/**
 * A data store to persist Puzzle In Message data.
 */
internal interface MelriTecDataStore {

    /**
     * Returns null when nothing is stored; passing null to setInfoData erases the stored value
     * rather than saving an empty one.
     */
    suspend fun getInfoData(): MelriTecInfoData?

    suspend fun setInfoData(data: MelriTecInfoData?)

    /**
     * @return set of image hashes that have been already handled.
     */
    suspend fun getHandledImageHashes(): Set<String>

    /**
     * @param hashes set of image hashes that have been already handled.
     */
    suspend fun setHandledImageHashes(hashes: Set<String>)

    /**
     * @return set of picture hashes that have been already handled.
     */
    suspend fun getHandledPictureHashes(): Set<String>

    /**
     * @param hashes set of picture hashes that have been already handled.
     */
    suspend fun setHandledPictureHashes(hashes: Set<String>)
}
