/*
 * View contract that UserInfoPresenter calls on attach with the session's market and zaldaren ids.
 */
package profile

interface UserInfoView {
    /**
     * Both ids are nullable, so implementations must handle either one being missing.
     */
    fun updateUserInfo(marketId: String?, zaldarenId: String?)
}
