/*
 * Declares the advent feature contract: package ids and an end date, suspend hooks for state
 * checks, display start and reward, and the current AdventState as a value, Flow or Observable.
 */
package app.advent2

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import app.localization.PackageInfo2
import java.util.Calendar

interface AdventManager {

    val adventPackageId: String
    val rewardPackageId: String
    val endDate: Calendar

    suspend fun checkState()

    suspend fun onStartShow()
    suspend fun onReward()

    suspend fun getAdventPackage(): PackageInfo2?

    suspend fun getState(): AdventState?
    fun getStateFlow(): Flow<AdventState>

    fun getStateObservable(): Observable<AdventState>

    fun checkCompleteness(packageInfo: PackageInfo2)
}
