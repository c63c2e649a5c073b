/*
 * The two notification tabs, news and games.
 */
package notifications

enum class NotificationTab {
    News,
    Games
}
