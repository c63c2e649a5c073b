/*
 * Supplies a fixed Auth: no package info, no-op setter and refresh, the default calendar and an
 * empty user agent.
 */
package com.jaldavo.sdk.internal

import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import app.advent2.AdventState
import com.rentania.mpuzzle.packages.PackageInfo

internal class DefaultUserInfo(): Auth {
  override suspend fun fetchPackageInfo(): PackageInfo? = null
  override fun setPackageInfo(packageInfo: PackageInfo) = Unit
  override suspend fun refresh() = Unit
  /**
   * Returns the first value of the one-item flow below, so it is INIT, and the shared state wraps
   * that same flow.
   */
  override suspend fun getCurrentState(): AdventState = getStateFlow().first()
  override fun getStateFlow(): Flow<AdventState> = flowOf(AdventState.INIT)
  override fun getSharedState(): Observable<AdventState> = getStateFlow().asObservable()
  override fun getCalendar(): Calendar = Calendar.getInstance()
  override fun getUserAgent(): String = ""
}
