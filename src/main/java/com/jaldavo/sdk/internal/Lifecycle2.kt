/*
 * Two-call contract for components that are started and later stopped.
 */
package com.jaldavo.sdk.internal

interface Lifecycle2 {

    /**
     * 启动
     */
    fun start()

    /**
     * 停止
     */
    fun stop()
}
