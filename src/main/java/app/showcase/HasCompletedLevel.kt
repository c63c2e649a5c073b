/*
 * Lets showcase items report whether their level has been completed.
 */
package app.showcase

interface HasCompletedLevel {
    fun isHaveCompletedLevel(): Boolean
}
