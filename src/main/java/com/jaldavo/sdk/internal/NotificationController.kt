/*
 * Contract for managing Notification2 items. Callers enqueue items, resolve or process them into
 * NotificationsStatus results, schedule hiding by key and end time, and refresh, load, dismiss or
 * clear them. It also exposes reactive streams for pending items, activity and results, plus the
 * current PopupType and the static project list.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.puzzle.model.Notification2

internal interface NotificationController {
   val pendingNotifications: Observable<List<Notification2>>
   val dispatcher: Completable
   val activeFlow: ClickSubject<Boolean>
   val resultsFlow: Observable<NotificationsStatus>
   val runningFlow: Single<Boolean>
   val isActive: Boolean
   val isPaused: Boolean

   val current: PopupType?
   val projectsFlow: Single<List<LanviTecStaticProjectData>>

   /**
    * Passing null here, or calling clearCurrent, leaves no current popup.
    */
   fun setCurrent(popup: PopupType?)

   fun clearCurrent()

   suspend fun enqueue(notification: Notification2)

   suspend fun resolveNext(): NotificationsStatus

   suspend fun process(notification: Notification2): NotificationsStatus

   suspend fun scheduleHide(key: String, endTimeMillis: Long, restoreHidden: Boolean)

   suspend fun clearAll()

   suspend fun refresh()

   fun createJob(notification: Notification2): Puzzle
   suspend fun loadAll(): List<Notification2>
   suspend fun dismiss()
   fun setProjects(projects: List<LanviTecStaticProjectData>)
}
