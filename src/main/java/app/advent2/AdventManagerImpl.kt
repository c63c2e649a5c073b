/*
 * Implements AdventManager without side effects: every hook does nothing, no package is returned
 * and the state is always INIT.
 */
package app.advent2

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asObservable
import app.localization.PackageInfo2
import java.util.Calendar

class AdventManagerImpl : AdventManager {
    override val adventPackageId: String = ""
    override val rewardPackageId: String = ""
    /**
     * A getter, so each read returns a new Calendar set to the current time.
     */
    override val endDate: Calendar
        get() = Calendar.getInstance()

    override suspend fun checkState() {}

    override suspend fun onStartShow() {}

    override suspend fun onReward() {}

    override suspend fun getAdventPackage(): PackageInfo2? {
        return null
    }

    override suspend fun getState(): AdventState? {
        // Takes the only value of the one-element flow, so this returns INIT and never null.
        return getStateFlow().first()
    }

    override fun getStateFlow(): Flow<AdventState> = flowOf(AdventState.INIT)

    override fun getStateObservable(): Observable<AdventState> {
        // RxJava subscribers receive INIT and then completion.
        return getStateFlow().asObservable()
    }

    override fun checkCompleteness(packageInfo: PackageInfo2) {}
}
