/*
 * Shows a full-screen dialog that offers week, month and year subscription plans and forwards each
 * plan's confirm button and the close button to an injected presenter. Arguments packed by
 * createArguments are read back in onCreate, which builds a dependency component from the
 * application object and injects the presenter. onViewCreated attaches the fragment as the
 * presenter's view and onDestroyView detaches it. In between, the presenter calls back through the
 * view methods to fill the plan cards, toggle the loading overlay, show errors and close the
 * dialogs.
 */
package com.rentania.presentation.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.rentania.domain.DialogsCloser
import com.rentania.domain.PremiumFeature
import com.jaldavo.sdk.internal.AppContextHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.jaldavo.sdk.internal.CardIds
import com.jaldavo.sdk.internal.SubscriptionNewPlansComponentProvider
import com.rentania.utils.device.DeviceUtils
import app.dialog.confirm.PopupBuilder
import subscriptionplans.SubscriptionNewPlansModule
import com.jaldavo.sdk.internal.ResourceIds
import com.jaldavo.sdk.internal.ResourceLayouts
import com.jaldavo.sdk.internal.StringRes
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItem
import com.rentania.utils.Toaster
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import com.rentania.domain.EventType

class SubscriptionNewPlansFragment : BaseDialogFragment(), SubscriptionNewPlansView {

    companion object {
        /**
         * These keys are shared by createArguments and onCreate, so both must use the same ones
         * for the cast reads to find their entries.
         */
        private val subscribeInfoKey = "subscribe_info"
        private val subscriptionNewActionKey = "subscription_new_action"

        /**
         * Starts from the bundle that PopupBuilder builds and adds the subscription info and the
         * premium feature as serializable entries, which onCreate requires and casts back.
         */
        fun createArguments(
            subscribeInfo: SubscriptionInfo,
            popupType: EventType,
            subscriptionNewAction: PremiumFeature,
        ): Bundle? {
            return PopupBuilder().build().apply {
                putSerializable(subscribeInfoKey, subscribeInfo)
                putSerializable(subscriptionNewActionKey, subscriptionNewAction)
            }
        }
    }

    /**
     * Assigned in getContentView; because it is lateinit, reading any of the lazy views below
     * before inflation throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    @Inject
    lateinit var presenter: SubscriptionNewPlansPresenter

    /**
     * Each lazy lookup runs findViewById once, on first access, and keeps that view from then on.
     */
    val closeButton by lazy {
        rootView.findViewById<ImageView>(ResourceIds.close_btn)
    }
    val weekPlan by lazy {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.week_plan)
    }
    val monthPlan by lazy {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.month_plan)
    }
    val yearPlan by lazy {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.year_plan)
    }
    val loadingView by lazy {
        rootView.findViewById<View>(CardIds.loading)
    }
    val subscriptionPopupTitle by lazy {
        rootView.findViewById<TextView>(ResourceIds.subscription_new_popup_title)
    }

    override fun getDialogName() = "SubscriptionNewPlansFragment"

    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedSendAnalytics(false)

        // requireArguments throws when the fragment has no arguments, and each cast fails if its
        // entry is missing or of another type.
        val subscribeInfo = requireArguments().getSerializable(subscribeInfoKey) as SubscriptionInfo
        val subscriptionNewAction = requireArguments().getSerializable(subscriptionNewActionKey) as PremiumFeature

        (requireContext().applicationContext as SubscriptionNewPlansComponentProvider)
            .createSubscriptionNewPlansComponent(
                SubscriptionNewPlansModule(
                    lifecycleScope,
                    subscribeInfo,
                    subscriptionNewAction,
                ),
            )
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // The inflated view is kept as rootView before it is returned, which lets the lazy lookups
        // resolve.
        return inflater.inflate(ResourceLayouts.fragment_subscription_new_plans, container, false)
            .also { view -> rootView = view }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This call pairs with attachView in onViewCreated, so the presenter stops holding a view
        // that no longer exists.
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached first, so presenter callbacks can reach the plan views that are
        // bound below.
        presenter.attachView(this)

        // The popup title is visible only on tablets and hidden on other devices.
        subscriptionPopupTitle.isVisible = DeviceUtils.isTablet()

        bindClickListeners()
        // The method reference receives the clicked view, which is ignored.
        closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onCloseBtnClicked()
    }

    private fun bindClickListeners() {
        // Each plan's confirm click goes to its own presenter method, so the presenter knows which
        // period was chosen.
        weekPlan?.setClickListeners(object : SubscriptionNewPlan.ConfirmClickListener {
            override fun onConfirmClick() {
                presenter.onWeekSubscriptionClicked()
            }
        })
        monthPlan?.setClickListeners(object : SubscriptionNewPlan.ConfirmClickListener {
            override fun onConfirmClick() {
                presenter.onMonthSubscriptionClicked()
            }
        })

        yearPlan.setClickListeners(object : SubscriptionNewPlan.ConfirmClickListener {
            override fun onConfirmClick() {
                presenter.onYearSubscriptionClicked()
            }
        })
    }

    /**
     * Used for the month and year cards. It sets the given title, the item's price as shown and a
     * description read from the resource id.
     */
    private fun bindPlan(
        subscriptionNewPlan: SubscriptionNewPlan,
        subscriptionItem: SubscriptionItem,
        title: String,
        descriptionRes: Int
    ) {
        subscriptionNewPlan.setTitleText(title)

        // A plan's sale carries no discount, so the regular price and the plan's own description
        // are shown.
        subscriptionNewPlan.setPriceText(subscriptionItem.price)
        subscriptionNewPlan.setDescriptionText(getString(descriptionRes))
    }

    /**
     * Shows the discount badge and the free label in place of the price. The description fills the
     * subscribe_trial string with the full price, so a price of "4.99" is quoted in the trial
     * text.
     */
    private fun bindTrialPlan(
        subscriptionNewPlan: SubscriptionNewPlan,
        fullPrice: String,
    ) {
        subscriptionNewPlan.setVisibilityDiscountBadge(true)
        subscriptionNewPlan.setPriceText(getString(StringRes.free))
        subscriptionNewPlan.setDescriptionText(
            AppContextHolder.stringResources()
                .getString(StringRes.subscribe_trial, fullPrice)
        )
    }

    override fun closeAllSubscriptionDialogs() {
        // Parents that do not implement DialogsCloser are not notified.
        if (parentFragment is DialogsCloser) (parentFragment as DialogsCloser).closeBothDialogs()
    }

    /**
     * When needShow is false nothing is done, so an earlier promo-code area on the week plan is
     * left as it is.
     */
    override fun showDiscountFreeByPromocode(needShow: Boolean) {
        if (needShow) {
            weekPlan
                .showDiscountArea(AppContextHolder.stringResources().getString(StringRes.free_by_promocode))
        }
    }

    /**
     * The week card is bound inline rather than through bindPlan, and it shows the green button
     * whether or not there is a sale.
     */
    override fun updateWeekPlan(subscriptionItem: SubscriptionItem) {
        weekPlan?.let {
            it.setTitleText(getString(StringRes.week))

            val sale = subscriptionItem.sale
            // A sale becomes a free trial quoting the regular price, and no sale shows the plain
            // price.
            if (sale != null) {
                // a sale without a discount is shown as a free trial
                bindTrialPlan(it, subscriptionItem.price)
            } else {
                it.setPriceText(subscriptionItem.price)
            }

            it.showGreenBtn()
        }
    }

    override fun updateMonthPlan(subscriptionItem: SubscriptionItem) {
        bindPlan(
            monthPlan,
            subscriptionItem,
            getString(StringRes.month),
            StringRes.subscription_new_description_month
        )
    }

    override fun updateYearPlan(subscriptionItem: SubscriptionItem) {
        bindPlan(
            yearPlan,
            subscriptionItem,
            getString(StringRes.year),
            StringRes.subscription_new_description_year
        )
    }

    /**
     * The discount badge moves from the week card to the year card, and the year card gets the
     * annual offer description.
     */
    fun showBlackFridayOffers() {
        weekPlan.setVisibilityDiscountBadge(false)
        yearPlan.setVisibilityDiscountBadge(true)
        yearPlan.setDescriptionText(getString(StringRes.black_friday_offers_description_annual))
    }

    override fun showError() {
        // A short toast shows the common error message.
        Toaster.shortToast.show(context, StringRes.common_error_message)
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        // Shows or hides the loading overlay as the presenter requests.
        loadingView.isVisible = isVisible
    }
}
