/*
 * Holds one project entry: bundle ID, priority, link, banner and app ID, which are fixed after
 * construction, plus installed, shown and active flags that setters can change later. Because the
 * flags are constructor properties, they take part in the data class's equality and copy.
 */
package com.jaldavo.sdk.internal

data class LanviTecStaticProjectData(
    private val bundleId: String,
    private val priority: Int,
    private val link: String,
    private val banner: String,
    private val appId: String,
    private var isInstalled: Boolean = false,
    private var isShown: Boolean = false,
    private var isActive: Boolean = false
) {

    fun getAppId() = appId

    /**
     * Returns the same appId value as getAppId.
     */
    fun getAppIdAlias() = appId

    fun getBanner() = banner

    fun getBundleId() = bundleId

    fun getLink() = link

    fun getPriority() = priority

    fun isActive() = isActive

    fun isInstalled() = isInstalled

    fun isShown() = isShown

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun setInstalled(installed: Boolean) {
        isInstalled = installed
    }

    fun setShown(shown: Boolean) {
        isShown = shown
    }
}
