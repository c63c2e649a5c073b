/*
 * Holds the mutable display state of a footer entry typed FOOTER, which reports no title: loading,
 * error, empty, retry visibility, progress, expansion and visibility, each behind a plain getter
 * and setter. Setters store values as given, with no range check on progress and no link between
 * flags.
 */
package com.jaldavo.sdk.internal

class FooterItem() : TypedItem(PictureType.FOOTER) {

    private var loading = false
    private var hasError = false
    private var empty = false
    private var showRetry = false
    private var progress = 0f
    private var isExpanded = false
    /**
     * Starts true, unlike the other flags.
     */
    private var isVisible = true

    override fun getTitle(): Nothing? = null

    fun getProgress(): Float = progress

    fun isEmpty(): Boolean = empty

    fun isError(): Boolean = hasError

    fun isRetryVisible(): Boolean = showRetry

    fun isLoading(): Boolean = loading

    fun isVisible(): Boolean = isVisible

    fun isExpanded(): Boolean = isExpanded

    fun setEmpty(empty: Boolean) {
        this.empty = empty
    }

    fun setError(error: Boolean) {
        hasError = error
    }

    fun setProgress(progress: Float) {
        this.progress = progress
    }

    fun setRetryVisible(retryVisible: Boolean) {
        showRetry = retryVisible
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setVisible(visible: Boolean) {
        isVisible = visible
    }

    fun setExpanded(expand: Boolean) {
        isExpanded = expand
    }
}
