/*
 * A full-screen coin purchase dialog that lists coin packs in a RecyclerView and passes pack taps,
 * ad-shown events and dismissal to an injected presenter. onCreate builds a dependency
 * subcomponent around a BuyCoinsModule that wraps this fragment and injects the presenter.
 * onViewCreated then attaches it, and onDestroyView detaches it. The presenter sends packs back
 * through onCoinsLoaded, which reorders them for horizontal grids before giving them to the
 * adapter. Between onAttach and onDetach the fragment is registered on the app event bus.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.coins

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.core.di.AppComponentProvider
import app.core.di.coins.BuyCoinsModule
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.adloader.DialogAdLoader
import com.jaldavo.sdk.internal.AppEventBus
import javax.inject.Inject
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class BuyCoinsFragment : BaseDialogFragment(), BuyCoinsView, DialogAdLoader.AdLoaderListener {

  @Inject
  lateinit var presenter: BuyCoinsPresenter

  private val buyCoinsAdapter = BuyCoinsAdapter()

  override fun getContentLayoutId() = com.rentania.mpuzzle.gp.R.layout.fragment_buy_coins

  override fun getDialogName() = "BuyCoinsFragment"

  override fun needCloseButton() = false

  override fun isFullScreen() = true

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter is already injected in onCreate, so a pack tap goes straight to
    // selectCoinsPack.
    buyCoinsAdapter.onItemClickListener = presenter::selectCoinsPack
    view.findViewById<RecyclerView>(R.id.recyclerView).adapter = buyCoinsAdapter
    presenter.attachView(this)
    view.findViewById<ImageView>(R.id.closeIcon).setOnClickListener(closeListener)

    // Maps the layout manager's orientation to the overscroll library's constant. With no matching
    // layout manager the result is null, and overscroll is not set up.
    when (getOrientation(view.findViewById(R.id.recyclerView))) {
      RecyclerView.VERTICAL -> OverScrollDecoratorHelper.ORIENTATION_VERTICAL
      RecyclerView.HORIZONTAL -> OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL
      else -> null
    }?.let {
      OverScrollDecoratorHelper.setUpOverScroll(view.findViewById<RecyclerView>(R.id.recyclerView), it)
    }

  }

  /**
   * The presenter is told first, so it still sees the dialog open.
   */
  override fun dismiss() {
    presenter.onDismiss()
    super.dismiss()
  }

  override fun onAdShown() {
    presenter.onAdShown()
  }

  override fun onCoinsLoaded(bankCoinsItems: List<BankCoinsItem>) {
    // The packs are reordered before the adapter sees them, so item order depends on the layout
    // manager at delivery time.
    buyCoinsAdapter.setCoinsPacks(bankCoinsItems.sortList())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AppComponentProvider.getApp()
        .appComponent()
        .plus(BuyCoinsModule(this))
        .inject(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    presenter.detachView()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AppEventBus.getInstance().register(this)
  }

  override fun onDetach() {
    mActivity = null
    AppEventBus.getInstance().unregister(this)
    super.onDetach()
  }

  // For a horizontal grid, places items on even positions first and then on odd ones
  private fun List<BankCoinsItem>.sortList(): List<BankCoinsItem> {
    val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
    // Needs the fragment view to exist; the non-null assertion throws if onCoinsLoaded arrives
    // without one.
    val layoutManager = recyclerView!!.layoutManager
    if(layoutManager is GridLayoutManager && layoutManager.orientation == RecyclerView.HORIZONTAL) {
      // Each slot from 0 to size-1 is written exactly once, so filterNotNull drops nothing and
      // only narrows the type.
      val middleItems = Array<BankCoinsItem?>(this.size) { null }
      var index = 0

      // Example with five items a to e: a goes to slot 0, b to 2, c to 4, then index 6 wraps to 1
      // for d and 3 for e, giving a, d, b, e, c. Four items give a, c, b, d.
      this.forEach {
        middleItems[index] = it
        index += 2
        if(index >= this.size) index = 1
      }

      return middleItems.filterNotNull()
    }

    return this
  }

  /**
   * Null when there is no layout manager or it is of another kind.
   */
  private fun getOrientation(view: RecyclerView): Int? {
    return (view.layoutManager as? LinearLayoutManager)?.orientation
        ?: (view.layoutManager as? StaggeredGridLayoutManager)?.orientation
        ?: (view.layoutManager as? GridLayoutManager)?.orientation
  }

}
