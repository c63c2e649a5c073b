/*
 * Shows a full-screen subscription popup whose layout, confirm-button text and price fields depend
 * on whether the popup type is CHARITY. onCreate reads the subscribe info and popup type from the
 * arguments, picks up any saved presenter state, and builds the presenter through the
 * application's component. createContentView inflates the layout and stores it as rootView, which
 * every lazy view lookup reads from. onViewCreated then builds the horizontal description list,
 * hands the fragment to the presenter and wires the two buttons. From then on the presenter drives
 * the screen through the contract methods: items, images, loading, errors and prices.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import app.injection3.SubscriptionNewModule

internal class SubscribePopupFragment :
	BaseDialogFragment(),
	SubscribePopupContract,
	ActionListener,
	SessionStateProvider {

	override fun isSessionActive(): Boolean = isAccepted

	/**
	 * Assigned only in setupRecyclerView, so setItems must not run before onViewCreated or it
	 * throws an uninitialized-property error.
	 */
	private lateinit var adapter: DescriptionAdapter
	/**
	 * Not private, because it is filled in from outside during onCreate. It must be set before
	 * onViewCreated and onSaveInstanceState use it.
	 */
	lateinit var presenter: SubscribePresenter
	private lateinit var subscribeInfo: SubscribeInfo
	private lateinit var rootView: View
	/**
	 * Read from the arguments in onCreate and used by createContentView to choose the layout, so
	 * onCreate must run first.
	 */
	private lateinit var popupType: SubscriptionPopupType


	/**
	 * Each lazy view is found once from rootView on first access and then cached. Touching one
	 * before createContentView has set rootView throws.
	 */
	val loadingView: View by lazy { findLoadingView() }

	val confirmButton: Button by lazy { findConfirmButton() }

	val closeButton: ImageView by lazy { findCloseButton() }

	val recyclerView: RecyclerView by lazy { findRecyclerView() }

	val discountBadge: View by lazy { findDiscountBadge() }

	/**
	 * The nullable views may be missing from the inflated layout. Callers use safe calls, so a
	 * layout without them simply skips that content.
	 */
	val popupTitle: TextView? by lazy { findPopupTitle() }

	val doveImage: ImageView? by lazy { findDoveImage() }

	val cloudsUpperImage: ImageView? by lazy { findCloudsUpperImage() }

	val cloudsLowerImage: ImageView? by lazy { findCloudsLowerImage() }

	val popupBg: ImageView by lazy { findPopupBgImage() }

	private fun findPopupBgImage(): ImageView {
		return rootView.findViewById(ResourceIds.popup_bg)
	}

	private fun findPopupTitle(): TextView? {
		return rootView.findViewById(ResourceIds.subscription_new_popup_title)
	}

	private fun findRecyclerView(): RecyclerView {
		return rootView.findViewById(ResourceIds.recycler_view)
	}

	private fun findCloseButton(): ImageView {
		return rootView.findViewById(ResourceIds.close_btn)
	}

	private fun findCloudsLowerImage(): ImageView? {
		return rootView.findViewById(ResourceIds.clouds_lower_img)
	}

	private fun findCloudsUpperImage(): ImageView? {
		return rootView.findViewById(ResourceIds.clouds_upper_img)
	}

	private fun findConfirmButton(): Button {
		return rootView.findViewById(ResourceIds.confirm_btn)
	}

	private fun findDiscountBadge(): View {
		return rootView.findViewById(ResourceIds.discount_badge)
	}

	private fun findDoveImage(): ImageView? {
		return rootView.findViewById(ResourceIds.dove_img)
	}

	private fun findLoadingView(): View {
		return rootView.findViewById(CardIds.loading)
	}

	private fun setupRecyclerView() {
		val rv = recyclerView
		rv.layoutManager = LinearLayoutManager(
			requireContext(),
			RecyclerView.HORIZONTAL,
			false
		)
		// Taps on a description item forward that item's action type to the presenter.
		adapter = DescriptionAdapter(object : DescriptionAdapter.Listener {
			override fun onAction(action: ActionType2) {
				presenter.e3(action)
			}
		})
		rv.addItemDecoration(SpacingItemDecoration())
		rv.adapter = adapter
		ScrollObservableFactory.recyclerScrollObservable(rv, 1)
	}

	override fun isFullScreen(): Boolean = true


	/**
	 * Replaces the list content through the adapter built in setupRecyclerView.
	 */
	override fun setItems(items: List<ActionItem>) {
		adapter.j(items)
	}

	override fun updateConfirmButtonText(subscriptionPopupType: SubscriptionPopupType) {
		// Only CHARITY gets the plan-button label; every other popup type shows the show-plans
		// label.
		val textRes = if (subscriptionPopupType == SubscriptionPopupType.CHARITY) {
			StringRes.subscription_plan_btn
		} else {
			StringRes.subscription_new_show_plans
		}
		rootView.findViewById<Button>(ResourceIds.confirm_btn).text = getString(textRes)
	}

	override fun getSessionStore(): SubscribeInfo {
		return subscribeInfo
	}


	/**
	 * The three optional images load only when their view exists in the layout. The background
	 * view is non-null, so its file is always loaded.
	 */
	override fun showPopupContent(
		popupTitleValue: String,
		doveFile: File,
		cloudsUpperFile: File,
		cloudsLowerFile: File,
		popupBgFile: File,
	) {
		popupTitle?.text = popupTitleValue
		doveImage?.let { loadFileExt(it, doveFile) }
		cloudsUpperImage?.let { loadFileExt(it, cloudsUpperFile) }
		cloudsLowerImage?.let { loadFileExt(it, cloudsLowerFile) }
		loadFileExt(popupBg, popupBgFile)
	}

	override fun onAction() {
		close()
	}

	override fun showError() {
		ToastPresenter.SHORT.postResourceToast(context, StringRes.common_error_message)
	}

	override fun setLoading(isVisible: Boolean) {
		loadingView.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	/**
	 * Both price views are looked up directly and may be absent. Each one present gets its text
	 * and is made visible, with the period label fixed to the "year" string.
	 */
	override fun showCharityPrice(subscription: SubscriptionItem) {
		rootView.findViewById<TextView>(ResourceIds.charity_price)?.let {
			it.text = subscription.getPrice()
			it.visibility = View.VISIBLE
		}
		rootView.findViewById<TextView>(ResourceIds.charity_price_period)?.let {
			it.text = getString(StringRes.year)
			it.visibility = View.VISIBLE
		}
	}

	override fun setDiscountBadgeVisible(isVisible: Boolean) {
		discountBadge.visibility = if (isVisible) View.VISIBLE else View.GONE
	}

	/**
	 * Builds eight items in a fixed order, each paired with the action type that is sent to the
	 * presenter when it is tapped. shortText changes only the first item's title and description;
	 * the other seven always use the full texts.
	 */
	override fun createDescriptionItems(shortText: Boolean): List<ActionItem> {
		val resources = requireContext().resources
		return listOf(
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_40k,
				getString(
					if (shortText) StringRes.subscription_short_description_40k_title
					else StringRes.subscription_new_description_40k_title
				),
				getString(
					if (shortText) StringRes.subscription_short_description_40k_description
					else StringRes.subscription_new_description_40k_description
				),
				ActionType2.UNLIMITED_PUZZLES
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_noads,
				getString(StringRes.subscription_new_description_noads_title),
				getString(StringRes.subscription_new_description_noads_description),
				ActionType2.NOADS
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_d1200,
				getString(StringRes.subscription_new_description_1200pieces_title),
				getString(StringRes.subscription_new_description_1200pieces_description),
				ActionType2.DIFFICULTY
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_photos,
				getString(StringRes.subscription_new_description_photos_title),
				getString(StringRes.subscription_new_description_photos_description),
				ActionType2.PHOTOS
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_tray,
				getString(StringRes.subscription_new_description_tray_title),
				getString(StringRes.subscription_new_description_tray_description),
				ActionType2.SECOND_TRAY
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_vip_bg,
				getString(StringRes.subscription_new_description_backgrounds_title),
				getString(StringRes.subscription_new_description_backgrounds_description),
				ActionType2.BACKGROUND
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_daily,
				getString(StringRes.subscription_new_description_daily_title),
				getString(StringRes.subscription_new_description_daily_description),
				ActionType2.DAILY
			),
			DescriptionItem(
				resources,
				DrawableIds.subscription_description_item_shapes,
				getString(StringRes.subscription_new_description_shapes_title),
				getString(StringRes.subscription_new_description_shapes_description),
				ActionType2.NEW_SLICING_TYPE
			)
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setSendEvents(false)
		// The cast fails if the argument is missing, so the fragment needs the bundle built by
		// newInstance as its arguments.
		subscribeInfo = requireArguments().getSerializable(ARG_SUBSCRIBE_INFO) as SubscribeInfo
		popupType = requireArguments().getSerializable(ARG_POPUP_TYPE) as SubscriptionPopupType
		// On first creation savedInstanceState is null, so the module gets a null state; after
		// recreation it gets what onSaveInstanceState stored. The application context must
		// implement SubscriptionNewComponentProvider, or the cast throws.
		val subscribeState =
			savedInstanceState?.getSerializable(SAVE_STATE) as SubscribeState?
		(requireContext().applicationContext as SubscriptionNewComponentProvider)
			.u(
				SubscriptionNewModule(ComponentFactory2.a(this), subscribeInfo, subscribeState, popupType, childFragmentManager))
			.a(this)
	}

	override fun onSaveInstanceState(state: Bundle) {
		super.onSaveInstanceState(state)
		// Stores the presenter's current state under SAVE_STATE, the key onCreate reads back when
		// the fragment is recreated.
		state.putSerializable(SAVE_STATE, presenter.Ra())
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupRecyclerView()
		// Runs after setupRecyclerView, so any setItems call the presenter makes from here finds
		// the adapter already assigned.
		presenter.J9(this)
		confirmButton.setOnClickListener {
			onConfirmClick(it)
		}
		closeButton.setOnClickListener {
			onCloseClick(it)
		}
	}

	private fun onConfirmClick(view: View) {
		presenter.o()
	}


	private fun onCloseClick(view: View) {
		presenter.q()
	}

	/**
	 * Uses popupType from onCreate to choose between the charity and regular layouts. It keeps the
	 * inflated view as rootView for all later lookups.
	 */
	override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
		val layoutId = if (popupType == SubscriptionPopupType.CHARITY) {
			ResourceLayouts.fragment_subscription_charity
		} else {
			ResourceLayouts.fragment_subscription_new
		}
		return inflater.inflate(layoutId, container, false).also{
			rootView = it
		}

	}

	override fun getScreenName(): String = "SubscribeNewFragment"

	/**
	 * Adds outer spacing only to the first and last items. When the row fits, the first item's
	 * left offset centres the whole row.
	 */
	class SpacingItemDecoration() : RecyclerView.ItemDecoration() {
		override fun getItemOffsets(
			outRect: Rect,
			view: View,
			parent: RecyclerView,
			state: RecyclerView.State,
		) {
			super.getItemOffsets(outRect, view, parent, state)
			val itemPosition = parent.getChildAdapterPosition(view)
			// Throws if the RecyclerView has no adapter; setupRecyclerView assigns one right after
			// adding this decoration.
			val itemCount = parent.adapter!!.itemCount
			val lastIndex = itemCount - 1

			// With a single item, position 0 is also lastIndex, so only this branch runs and no
			// right padding is added.
			if (itemPosition == 0) { // First item
				//center if all recycler items fits
				val itemWidth = view.context.resources.getDimension(DimenIds.subscription_description_item_w).toInt()
				// Width is estimated from the item dimension times the count, not from the
				// measured children. For example, 3 items of 100 px in a 500 px parent give 300,
				// so left = (500 - 300) / 2 = 100.
				val recyclerContentWidth = itemWidth * itemCount
				// If the items are wider than the parent, the list scrolls and starts after the
				// standard horizontal padding instead of being centred.
				if(recyclerContentWidth > parent.width) {
					outRect.left = AppContextHolder.k().g(parent.context, DimenIds.subscription_new_recycler_padding_horizontal).toInt()
				} else {
					outRect.left = (parent.width - recyclerContentWidth)/2
				}
			} else if (itemPosition == lastIndex) { // Last item
				outRect.right = AppContextHolder.k().g(parent.context, DimenIds.subscription_new_recycler_padding_horizontal).toInt()
			}
		}
	}

	companion object {

		private const val ARG_SUBSCRIBE_INFO = "subscribe_info"

		private const val SAVE_STATE = "subscribe_state"

		private const val ARG_POPUP_TYPE = "subscribe_popup_type"

		/**
		 * Returns an argument bundle rather than a fragment instance. The caller attaches it as
		 * arguments, under the same keys onCreate reads.
		 */
		fun newInstance(subscribeInfo: SubscribeInfo, popupType: SubscriptionPopupType): Bundle? =
			DialogBundleBuilder().b().also{
				it.putSerializable(ARG_SUBSCRIBE_INFO, subscribeInfo)
				it.putSerializable(ARG_POPUP_TYPE, popupType)
			}
	}
}
