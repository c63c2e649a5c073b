package emailsubscription.domain

/**
 * First or repeat invitation; only the repeat one shows a deny button.
 */
enum class SubscriptionInvitationType {
    INVITATION, INVITATION_SECOND
}
