package com.jaldavo.sdk.internal

class AttachViewRefresh(
    private val presenter: GamePresenter
) {
    /**
     * Waits until the presenter's refresh finishes.
     */
    suspend operator fun invoke(){
        // Both flags are left at their default values
        presenter.refresh()
    }
}
