package com.rentania.mpuzzle.android.market.downloader

/**
 * Callers treat a null result as a failed download.
 */
interface PackageSaver {

    /**
     * Распаковывает набор картинок в пакет, сохраняет пазлы в БД
     * Возвращает результат загрузки либо null в случае неудачи
     */
    fun savePackage(pack: DownloadPackage, result: ProductPictureSet): PackageDownloadState?
}
