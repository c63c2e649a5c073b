/*
 * Shows the coin packs as a full-screen dialog and sends user actions to an injected
 * BuyCoinsPresenter. onCreate builds the component from the application context and injects the
 * presenter. onViewCreated wires the adapter and attaches this view, and onDestroyView detaches
 * it, so presenter callbacks arrive only between those two points. The presenter pushes lists
 * through onCoinsLoaded, which may reorder them for a horizontal grid, and item clicks go back
 * through selectCoinsPack. The fragment is registered with MainThreadPoster from attach to detach
 * and gets ad callbacks as an AdListener2.
 */
package app.milaren

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import adwatch.AdListener2
import app.coins.ui.BuyCoinsBinding
import app.core.MainThreadPoster
import app.buycoins.BuyCoinsComponentFactory
import app.buycoins.BuyCoinsModule
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

class BuyCoinsFragment : BaseDialogFragment(), BankCoinsView, AdListener2 {

    /**
     * Set by component.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: BuyCoinsPresenter

    /**
     * Assigned in getContentView; arrangeInGridOrder reads it, so coin lists must arrive after the
     * view exists.
     */
    lateinit var vb: BuyCoinsBinding

    private val coinsAdapter = CoinsPackAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MainThreadPoster.getInstance().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The application context must implement BuyCoinsComponentFactory, or this cast throws.
        // The component gets this fragment's lifecycleScope.
        val component = (requireContext().applicationContext as BuyCoinsComponentFactory)
            .createBuyCoinsComponent(BuyCoinsModule(lifecycleScope, this))
        component.inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BuyCoinsBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is connected before attachView, because attaching subscribes to the coin
        // packs and a list may reach onCoinsLoaded right away.
        coinsAdapter.onItemClickListener = presenter::selectCoinsPack
        vb.recyclerView.adapter = coinsAdapter
        presenter.attachView(this)

        vb.header.closeIcon.setOnClickListener(createCancelClickListener())

        // the over-scroll helper takes 0 for vertical and 1 for horizontal lists
        val overScrollOrientation = when (vb.recyclerView.findOrientation()) {
            RecyclerView.VERTICAL -> 0
            RecyclerView.HORIZONTAL -> 1
            else -> null
        }
        // With any other layout manager there is no over-scroll effect.
        overScrollOrientation?.let {
            OverScrollDecoratorHelper.setUpOverScroll(vb.recyclerView, it)
        }

    }

    override fun dismiss() {
        // Reports whether a reward video was shown before the dialog closes; the presenter's
        // onAdShown sets that flag before it dismisses.
        presenter.sendRewardVideoEvent()
        super.dismiss()
    }

    override fun onCoinsLoaded(bankCoinsItems: List<CoinsPack>) {
        coinsAdapter.setCoinsPacks(arrangeInGridOrder(bankCoinsItems))
    }

    // In a horizontal grid, places the items on even positions first and then on odd ones
    private fun arrangeInGridOrder(coinsPacks: List<CoinsPack>): List<CoinsPack> {
        val layoutManager = vb.recyclerView.layoutManager
        // Other layouts keep the presenter's order.
        if (layoutManager !is GridLayoutManager) return coinsPacks
        if (layoutManager.orientation != RecyclerView.HORIZONTAL) return coinsPacks

        // Every slot is filled exactly once, so filterNotNull only drops the nullable type.
        // Example with a..e: a→0, b→2, c→4, then i wraps to 1, d→1, e→3, giving [a, d, b, e, c].
        // With two rows the top row reads a, b, c and the bottom row reads d, e.
        val result = MutableList<CoinsPack?>(coinsPacks.size) { null }
        var i = 0

        coinsPacks.forEach {
            result[i] = it
            i += 2
            if (i >= coinsPacks.size) {
                i = 1
            }
        }

        return result.filterNotNull()
    }

    override fun getDialogName(): String = "BuyCoinsFragment"

    override fun isFullScreen() = true

    override fun onAdShown(networkName: String?) {
        presenter.onAdShown(networkName)
    }

    override fun onDetach() {
        MainThreadPoster.getInstance().unregister(this)
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here drops the presenter's subscriptions even though the fragment itself may
        // still exist.
        presenter.detachView()
    }

    private fun RecyclerView.findOrientation(): Int? {
        // Returns null when no orientation can be read, which turns over-scroll off.
        return when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.orientation
            is StaggeredGridLayoutManager -> lm.orientation
            is GridLayoutManager -> lm.orientation
            else -> null
        }
    }

}
