/*
 * Declares the A/B test queries a behaviour source must answer: each test has a Boolean membership
 * check, and some also have a nullable config holding that group's parameters.
 */
package com.rentania.mpuzzle.android.user.behaviour

interface AbTestBehaviours {

    // MoreFreeContentNewGroupB
    fun getMoreFreeContentNewGroupBConfig(): MoreFreeContentNewGroupBConfig?

    fun isMoreFreeContentNewGroupB(): Boolean

    // MoreFreeContentNewGroupC
    fun getMoreFreeContentNewGroupCConfig(): MoreFreeContentNewGroupCConfig?

    fun isMoreFreeContentNewGroupC(): Boolean

    // MoreFreeContentNewTest
    fun isMoreFreeContentNewTest(): Boolean

    // WithoutPopupsTest
    fun getWithoutPopupsConfig(): WithoutPopupsConfig?

    fun isWithoutPopupsTest(): Boolean
}
