package app.emailsubscription2

interface EmailSubscriptionRouter {
    fun openSuccessScreen(email: String)
    fun showNoInternet()
}
