/*
 * Deletes package files behind Completables: each overload defers PackageFiles.deletePackageInfo
 * until subscription and then completes, and the item overload passes the item's packageInfo.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.PackageFiles
import app.packages.elements.PackageItem
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import app.localization.PackageInfo2

class DbPackageDeleter(val dbPackagesRepository: SocialPuzzleStore) : PackageDeleter {
    override var deletedPackageId: String? = null

    override fun deletePackage(packageInfo: PackageInfo2): Completable {
        // Completable.create runs the deletion again on every subscription, and an exception
        // thrown by the deletion reaches the subscriber as onError instead of the caller.
        return Completable.create { subscribeDeletePackageInfo(packageInfo, it) }
    }

    override fun deletePackage(element: PackageItem): Completable {
        return Completable.create { subscribeDeleteElement(element, it) }
    }

    private fun subscribeDeletePackageInfo(packageInfo: PackageInfo2,
                                           emitter: CompletableEmitter) {
        PackageFiles.deletePackageInfo(packageInfo)
        emitter.onComplete()
    }

    private fun subscribeDeleteElement(packageItem: PackageItem,
                                       emitter: CompletableEmitter) {
        PackageFiles.deletePackageInfo(packageItem.packageInfo)
        emitter.onComplete()
    }
}
