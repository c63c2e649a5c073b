/*
 * Sources the goals dialog can be opened from, each paired with a text label.
 */
package app.goals

enum class GoalsFromLocation(val text: String){
    NONE(""),
    AUTOMATICALLY("Automatically"),
    NOTIFICATION_ACHIEVEMENT("NotificationAchievement"),
    DLG_GOALS("DlgGoals"),
}
