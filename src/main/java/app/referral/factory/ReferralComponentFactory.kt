/*
 * Declares a factory that builds a referral dialog component from its module.
 */
package app.referral.factory

interface ReferralComponentFactory {
    fun createReferralComponent(module: ReferralDialogModule): ReferralDialogComponent
}
