/*
 * Invoking an instance suspends on the presenter's completeness load.
 */
package com.jaldavo.sdk.internal

class AttachViewReload(
    private val presenter: GamePresenter
) {
    suspend operator fun invoke(){
        presenter.loadCompleteness()
    }
}
