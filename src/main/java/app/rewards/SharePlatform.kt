/*
 * Share targets, each carrying a fixed string value such as "Facebook".
 */
package app.rewards

enum class SharePlatform(val value: String) {
    FACEBOOK("Facebook"), INSTAGRAM("Instagram"), SYSTEM("System")
}
