/*
 * Navigation the notification's click path uses to open the goals screen.
 */
package achievement.notification

interface GoalsRouter {
    fun showGoals()
}
