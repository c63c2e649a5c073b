/*
 * A full-screen dialog that lists premium features in a horizontal row and passes button and item
 * clicks to an injected presenter. onCreate reads the subscription info and popup type from the
 * arguments and restores the presenter's saved state before injection fills in the presenter. The
 * popup type then decides which layout getContentView inflates. onViewCreated builds the list and
 * attaches this fragment as the presenter's view, which can then update the screen through the
 * view methods implemented here. The presenter's subscribeState is written to the saved bundle and
 * passed back into injection when the fragment is recreated.
 */
package com.rentania.presentation.description

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.confirm.PopupBuilder
import app.injection3.SubscriptionNewComponentFactory
import app.injection3.SubscriptionNewModule
import app.subscription.description.SubscriptionDescriptionItem
import app.subscription.description.SubscriptionDescriptionItemImageRes
import app.subscription.res.SubscriptionDimens
import app.subscription.res.SubscriptionDrawables
import app.subscription.res.SubscriptionIds
import app.subscription.res.SubscriptionLayouts
import com.rentania.domain.DialogsCloser
import com.rentania.domain.EventType
import com.rentania.domain.PremiumFeature
import com.rentania.domain.SubscriptionInfoProvider
import com.rentania.mpuzzle.android.AppResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionItem
import com.rentania.utils.AppContext
import com.rentania.utils.Toaster
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.loadAsync
import java.io.File

class SubscribeNewFragment : BaseDialogFragment(), SubscriptionDescriptionView, DialogsCloser, SubscriptionInfoProvider {

    /**
     * Assigned by inject(this) in onCreate, so it must not be read before onCreate finishes.
     */
    lateinit var presenter: SubscribePresenter

    private lateinit var rootView: View
    /**
     * Created in setupRecyclerView; calling updateSubscriptionDescriptionItems before that throws
     * because the lateinit is still unset.
     */
    private lateinit var adapter: ActionListAdapter

    /**
     * Read from the arguments in onCreate; the private setter means only this fragment can assign
     * it, while others read it through SubscriptionInfoProvider.
     */
    override lateinit var subscribeInfo: SubscriptionInfo
        private set

    /**
     * Set in onCreate and read by getContentView to choose the layout, so onCreate must run first.
     */
    private lateinit var popupType: EventType

    /**
     * Each lazy lookup runs on first access against rootView and then keeps the found view, so
     * none of them may be touched before getContentView assigns rootView.
     */
    val loadingView by lazy { rootView.findViewById<View>(AppResourceIds.loading) }
    val confirmBtn by lazy { rootView.findViewById<Button>(SubscriptionIds.confirm_btn) }
    val closeBtn by lazy { rootView.findViewById<ImageView>(SubscriptionIds.close_btn) }
    val recyclerView by lazy { rootView.findViewById<RecyclerView>(SubscriptionIds.recycler_view) }
    val discountBadge by lazy { rootView.findViewById<View>(SubscriptionIds.discount_badge) }

    /**
     * These views come from the charity layout; findViewById yields null when the inflated layout
     * lacks an id.
     */
    val popupTitle by lazy { rootView.findViewById<TextView>(SubscriptionIds.subscription_new_popup_title) }
    val doveImg by lazy { rootView.findViewById<ImageView>(SubscriptionIds.dove_img) }
    val cloudsUpper by lazy { rootView.findViewById<ImageView>(SubscriptionIds.clouds_upper_img) }
    val cloudsLower by lazy { rootView.findViewById<ImageView>(SubscriptionIds.clouds_lower_img) }
    val popupBg by lazy { rootView.findViewById<ImageView>(SubscriptionIds.popup_bg) }

    override fun closeBothDialogs() {
        super.close()
    }

    override fun getDialogName(): String = "SubscribeNewFragment"

    override val isDialogActionAccepted: Boolean get() = isActionAccepted()

    /**
     * Title and the first three images use safe calls, so any that are absent from the inflated
     * layout are skipped; images load asynchronously from the given files.
     */
    override fun initCharityViews(popupTitleValue: String, doveFile: File, cloudsUpperFile: File, cloudsLowerFile: File, popupBgFile: File) {
        popupTitle?.text = popupTitleValue
        doveImg?.loadAsync(doveFile)
        cloudsUpper?.loadAsync(cloudsUpperFile)
        cloudsLower?.loadAsync(cloudsLowerFile)
        popupBg.loadAsync(popupBgFile)
    }

    /**
     * Builds eight items in a fixed order, each tied to the PremiumFeature that the adapter
     * reports back on click. shortText only changes the first item: when true it uses the short
     * 40k title and description strings, and the other seven items stay the same.
     */
    override fun generateSubscriptionDescriptionItems(shortText: Boolean): List<SubscriptionDescriptionItem> {
        val resources = requireContext().resources
        return listOf(
            // Unlimited Puzzles
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_40k,
                getString(if (shortText) StringResourceIds.subscription_short_description_40k_title else StringResourceIds.subscription_new_description_40k_title),
                getString(if (shortText) StringResourceIds.subscription_short_description_40k_description else StringResourceIds.subscription_new_description_40k_description),
                PremiumFeature.UNLIMITED_PUZZLES
            ),

            // Ad Free
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_noads,
                getString(StringResourceIds.subscription_new_description_noads_title),
                getString(StringResourceIds.subscription_new_description_noads_description),
                PremiumFeature.NOADS
            ),

            // 1200 Pieces
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_d1200,
                getString(StringResourceIds.subscription_new_description_1200pieces_title),
                getString(StringResourceIds.subscription_new_description_1200pieces_description),
                PremiumFeature.DIFFICULTY
            ),

            // Photos
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_photos,
                getString(StringResourceIds.subscription_new_description_photos_title),
                getString(StringResourceIds.subscription_new_description_photos_description),
                PremiumFeature.PHOTOS
            ),

            // Second Tray
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_tray,
                getString(StringResourceIds.subscription_new_description_tray_title),
                getString(StringResourceIds.subscription_new_description_tray_description),
                PremiumFeature.SECOND_TRAY
            ),

            // Backgrounds
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_vip_bg,
                getString(StringResourceIds.subscription_new_description_backgrounds_title),
                getString(StringResourceIds.subscription_new_description_backgrounds_description),
                PremiumFeature.BACKGROUND
            ),

            // Daily
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_daily,
                getString(StringResourceIds.subscription_new_description_daily_title),
                getString(StringResourceIds.subscription_new_description_daily_description),
                PremiumFeature.DAILY
            ),

            // New Puzzle Shapes
            SubscriptionDescriptionItemImageRes(resources,
                SubscriptionDrawables.subscription_description_item_shapes,
                getString(StringResourceIds.subscription_new_description_shapes_title),
                getString(StringResourceIds.subscription_new_description_shapes_description),
                PremiumFeature.NEW_SLICING_TYPE
            ),
        )
    }

    /**
     * Inflates the charity layout when popupType is CHARITY and the standard one otherwise.
     * attachToRoot is false, so the caller adds the view; rootView is stored here because every
     * lazy lookup depends on it.
     */
    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        rootView = inflater.inflate(
            if (popupType == EventType.CHARITY) SubscriptionLayouts.fragment_subscription_charity else SubscriptionLayouts.fragment_subscription_new,
            container,
            false
        )
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off the base dialog's analytics sending for this popup.
        setNeedSendAnalytics(false)

        // Both keys must have been written by createBundle; if a value is missing, the cast of
        // null to a non-null type throws.
        subscribeInfo = requireArguments().getSerializable(SUBSCRIBE_INFO_KEY) as SubscriptionInfo
        popupType = requireArguments().getSerializable(POPUP_TYPE_KEY) as EventType

        // Null on first creation; after recreation it holds what onSaveInstanceState stored under
        // the same key, and it is handed to the module so injection can restore the presenter's
        // state.
        val subscribeState = savedInstanceState?.getSerializable("subscribe_state") as SubscribeState?

        (requireContext().applicationContext as SubscriptionNewComponentFactory).createSubscriptionNewComponent(
                SubscriptionNewModule(lifecycleScope, subscribeInfo, subscribeState, popupType, childFragmentManager)
            ).inject(this)
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)

        // The key must match the one read in onCreate, or the restored state is lost.
        state.putSerializable("subscribe_state", presenter.subscribeState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up before attachView, so the adapter already exists if the presenter
        // pushes items while attaching.
        setupRecyclerView()
        presenter.attachView(this)

        // Buttons only forward to the presenter; the presenter decides what to do.
        confirmBtn.setOnClickListener { presenter.onConfirmBtnClicked() }
        closeBtn.setOnClickListener { presenter.onCloseBtnClicked() }
    }

    override fun isFullScreen() = true

    /**
     * GONE also removes the badge from layout, so neighbouring views can take its space.
     */
    override fun setDiscountBadgeVisibility(isVisible: Boolean) {
        discountBadge.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupRecyclerView() {
        // Horizontal and not reversed, so the first feature sits at the left.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // An item click passes that item's PremiumFeature to the presenter.
        adapter = ActionListAdapter(object : ActionListAdapter.OnItemClickListener {
            override fun onItemClicked(action: PremiumFeature) {
                presenter.onSubscriptionItemDescriptionClicked(action)
            }
        })
        // Adds edge offsets: centres the row when it fits, and otherwise pads both ends.
        recyclerView.addItemDecoration(SubscriptionItemDecoration())
        recyclerView.adapter = adapter
        // Adds an over-scroll bounce effect to the list.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, 1)
    }

    /**
     * Both price views are looked up with safe calls, so layouts without them are skipped. The
     * price comes from the subscription, while the period label is always the fixed year string.
     */
    override fun showCharityPrices(subscription: SubscriptionItem) {
        rootView.findViewById<TextView>(SubscriptionIds.charity_price)?.run {
            text = subscription.price
            visibility = View.VISIBLE
        }

        rootView.findViewById<TextView>(SubscriptionIds.charity_price_period)?.run {
            text = getString(StringResourceIds.year)
            visibility = View.VISIBLE
        }
    }

    /**
     * Shows a short toast with the generic error message.
     */
    override fun showError() {
        Toaster.shortToast.show(
            context,
            StringResourceIds.common_error_message
        )
    }

    /**
     * CHARITY uses the plan button text; every other type uses the show-plans text.
     */
    override fun updateConfirmButton(subscriptionPopupType: EventType) {
        val text = getString(
            if (subscriptionPopupType == EventType.CHARITY) StringResourceIds.subscription_plan_btn else StringResourceIds.subscription_new_show_plans
        )
        rootView.findViewById<Button>(SubscriptionIds.confirm_btn).text = text
    }

    override fun updateSubscriptionDescriptionItems(items: List<SubscriptionDescriptionItem>) {
        // Replaces the adapter's data wholesale; needs setupRecyclerView to have run.
        adapter.setData(items)
    }

    /**
     * Computes offsets from the adapter's item count and the parent's width, so it works the same
     * whichever list it is attached to.
     */
    class SubscriptionItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val itemPosition = parent.getChildAdapterPosition(view)
            // The adapter must already be set on the list, or the !! throws.
            val lastItem = parent.adapter!!.itemCount - 1

            when (itemPosition) {
                0 -> {
                    // This assumes every item has the same dimension width. For example, 8 items
                    // of 100 px give 800; in a 1080 px parent the left offset is (1080 - 800) / 2
                    // = 140, which centres the row. In a 600 px parent the row overflows, so the
                    // fixed horizontal padding is used instead.
                    val totalItemWidth = view.context.resources.getDimension(SubscriptionDimens.subscription_description_item_w).toInt() * (lastItem + 1)
                    if (totalItemWidth > parent.width) {
                        outRect.left = AppContext.getInstance()
                            .getDimension(
                                parent.context,
                                SubscriptionDimens.subscription_new_recycler_padding_horizontal
                            ).toInt()
                    } else {
                        outRect.left = (parent.width - totalItemWidth) / 2
                    }
                }

                // The when takes only the first matching branch, so with a single item (position 0
                // equal to lastItem) no right padding is added.
                lastItem -> {
                    outRect.right = AppContext.getInstance()
                        .getDimension(
                            parent.context,
                            SubscriptionDimens.subscription_new_recycler_padding_horizontal
                        ).toInt()
                }
            }
        }
    }

    companion object {

        /**
         * These keys are shared by createBundle and onCreate and must stay in sync.
         */
        private const val SUBSCRIBE_INFO_KEY = "subscribe_info"
        private const val POPUP_TYPE_KEY = "subscribe_popup_type"

        /**
         * Starts from the base popup bundle built by PopupBuilder and adds the two values that
         * onCreate requires; it always returns that bundle, even though the return type allows
         * null.
         */
        fun createBundle(subscribeInfo: SubscriptionInfo, popupType: EventType): Bundle? {
            val builder = PopupBuilder()
            val bundle = builder.build()

            bundle.putSerializable(SUBSCRIBE_INFO_KEY, subscribeInfo)
            bundle.putSerializable(POPUP_TYPE_KEY, popupType)

            return bundle
        }
    }
}
