package com.rentania.presentation.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.jaldavo.sdk.internal.ActionListener
import com.jaldavo.sdk.internal.ActionType2
import com.jaldavo.sdk.internal.AppContextHolder
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.jaldavo.sdk.internal.CardIds
import com.jaldavo.sdk.internal.SubscriptionNewPlansComponentProvider
import com.jaldavo.sdk.internal.DeviceUtils
import com.jaldavo.sdk.internal.DialogBundleBuilder
import subscriptionplans.SubscriptionNewPlansModule
import com.jaldavo.sdk.internal.ResourceIds
import com.jaldavo.sdk.internal.ResourceLayouts
import com.jaldavo.sdk.internal.StringRes
import com.jaldavo.sdk.internal.SubscribeInfo
import com.jaldavo.sdk.internal.SubscriptionDiscount
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItem
import com.jaldavo.sdk.internal.SubscriptionNewFactory
import com.jaldavo.sdk.internal.SubscriptionOffer2
import com.jaldavo.sdk.internal.ToastPresenter
import com.jaldavo.sdk.internal.coroutineScopeOf
import com.jaldavo.sdk.internal.deferred
import javax.inject.Inject
import com.rentania.domain.EventType

class SubscriptionNewPlansFragment : BaseDialogFragment(), SubscriptionNewPlansView {

    companion object {
        private val subscribeInfoKey = "subscribe_info"
        private val subscriptionNewActionKey = "subscription_new_action"

        fun createArguments(
            subscribeInfo: SubscribeInfo,
            popupType: EventType,
            subscriptionNewAction: ActionType2,
        ): Bundle? {
            return DialogBundleBuilder().build().apply {
                putSerializable(subscribeInfoKey, subscribeInfo)
                putSerializable(subscriptionNewActionKey, subscriptionNewAction)
            }
        }
    }

    private lateinit var rootView: View

    @Inject
    lateinit var presenter: SubscriptionNewPlansPresenter

    /**
     * Each of these lookups reads rootView, so none may be touched before createContentView has
     * assigned it.
     */
    val closeButton by deferred {
        rootView.findViewById<ImageView>(ResourceIds.close_btn)
    }
    val weekPlan by deferred {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.week_plan)
    }
    val monthPlan by deferred {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.month_plan)
    }
    val yearPlan by deferred {
        rootView.findViewById<SubscriptionNewPlan>(ResourceIds.year_plan)
    }
    val loadingView by deferred {
        rootView.findViewById<View>(CardIds.loading)
    }
    val subscriptionPopupTitle by deferred {
        rootView.findViewById<TextView>(ResourceIds.subscription_new_popup_title)
    }

    override fun getDialogName() = "SubscriptionNewPlansFragment"

    override fun isFullScreen() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedSendAnalytics(false)

        // Arguments must come from createArguments; a missing or differently typed entry makes
        // these casts throw.
        val subscribeInfo = requireArguments().getSerializable(subscribeInfoKey) as SubscribeInfo
        val subscriptionNewAction = requireArguments().getSerializable(subscriptionNewActionKey) as ActionType2

        (requireContext().applicationContext as SubscriptionNewPlansComponentProvider)
            .createSubscriptionNewPlansComponent(
                SubscriptionNewPlansModule(
                    coroutineScopeOf(),
                    subscribeInfo,
                    subscriptionNewAction,
                ),
            )
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(ResourceLayouts.fragment_subscription_new_plans, container, false)
            .also { view -> rootView = view }
    }

    /**
     * Paired with attachView in onViewCreated, so the presenter is bound only while a view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before the plan buttons get listeners, so their clicks always reach a presenter
        // holding this view.
        presenter.attachView(this)

        subscriptionPopupTitle.isVisible = DeviceUtils.isEnabled()

        bindClickListeners()
        closeButton.setOnClickListener(::onCloseClicked)
    }

    /**
     * The unused view parameter lets this function serve as the click-listener reference.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.onCloseBtnClicked()
    }

    private fun bindClickListeners() {
        // Each plan's confirm button reports a different presenter callback.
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

    private fun bindPlan(
        subscriptionNewPlan: SubscriptionNewPlan,
        subscriptionItem: SubscriptionItem,
        title: String,
        descriptionRes: Int
    ) {
        subscriptionNewPlan.setTitleText(title)

        val sale = subscriptionItem.sale
        val discount = sale?.discount

        // Both the sale and its discount are required for the discounted layout; otherwise the
        // regular price and the plan's own description are shown.
        if (sale != null && discount != null) {
            bindDiscountOffer(subscriptionNewPlan, sale, discount)
            subscriptionNewPlan.showGreenBtn()
        } else {
            subscriptionNewPlan.setPriceText(subscriptionItem.price)
            subscriptionNewPlan.setDescriptionText(getString(descriptionRes))
        }
    }

    private fun bindTrialPlan(
        subscriptionNewPlan: SubscriptionNewPlan,
        fullPrice: String,
    ) {
        // In a trial the price slot reads free and the description carries the full price.
        subscriptionNewPlan.setVisibilityDiscountBadge(true)
        subscriptionNewPlan.setPriceText(getString(StringRes.free))
        subscriptionNewPlan.setDescriptionText(
            AppContextHolder.stringResources()
                .getString(StringRes.subscribe_trial, fullPrice)
        )
    }

    override fun closeAllSubscriptionDialogs() {
        // Parents that do not implement ActionListener are not notified.
        if (parentFragment is ActionListener) (parentFragment as ActionListener).onAction()
    }

    /**
     * A false value leaves any discount area already shown on the week plan in place.
     */
    override fun showDiscountFreeByPromocode(needShow: Boolean) {
        if (needShow) {
            weekPlan
                .showDiscountArea(AppContextHolder.stringResources().getString(StringRes.free_by_promocode))
        }
    }

    private fun bindDiscountOffer(
        subscriptionNewPlan: SubscriptionNewPlan,
        sale: SubscriptionOffer2,
        discount: SubscriptionDiscount
    ) {
        with(subscriptionNewPlan) {
            setPriceText(sale.salePrice)
            showDiscountArea(getString(StringRes.big_offer_benefit, discount.discountPercent))
        }
    }

    override fun updateWeekPlan(subscriptionItem: SubscriptionItem) {
        weekPlan?.let {
            it.setTitleText(getString(StringRes.week))

            val sale = subscriptionItem.sale
            val discount = sale?.discount
            // A sale with a discount shows the sale price, a sale without one becomes a free trial
            // quoting the regular price, and no sale shows the plain price.
            if (sale != null && discount != null) {
                bindDiscountOffer(it, sale, discount)
            } else if (sale != null) {
                // a sale without a discount is shown as a free trial
                bindTrialPlan(it, subscriptionItem.price)
            } else {
                it.setPriceText(subscriptionItem.price)
            }

            // Unlike bindPlan, the week plan gets the green button in every case.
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
     * showYearPlan's non-discount branch also writes the year description, so whichever of the two
     * runs last decides the text shown.
     */
    fun showBlackFridayOffers() {
        weekPlan.setVisibilityDiscountBadge(false)
        yearPlan.setVisibilityDiscountBadge(true)
        yearPlan.setDescriptionText(getString(StringRes.black_friday_offers_description_annual))
    }

    override fun showError() {
        ToastPresenter.Toaster.postResourceToast(context, StringRes.common_error_message)
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        loadingView.isVisible = isVisible
    }
}
