package com.jaldavo.sdk.internal

import java.io.File
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType

/**
 * Sealed, so a when over results must cover file, ratio and reward sources.
 */
sealed class LoadResult {
    class FileSource(val file: File) : LoadResult()

    /**
     * @param ratio Значение коэффициента.
     */
    class RatioSource(val ratio: Int) : LoadResult()

    /**
     * @param brineTixType Тип игровой валюты/награды.
     */
    class BrineTixSource(val brineTixType: BrineTixType) : LoadResult()
}
