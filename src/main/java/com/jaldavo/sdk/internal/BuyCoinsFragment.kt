/*
 * A full-screen dialog that lists coin packs in a RecyclerView and hands user actions to an
 * injected OffersPresenter. The fragment registers with EventBus on attach and unregisters on
 * detach. It is injected in onCreate and inflates its binding in createContentView. onViewCreated
 * connects the adapter to the presenter and attaches the view. The presenter sends items back
 * through showCoinsItems, which reorders them for a horizontal grid before passing them to the
 * adapter.
 */
package com.jaldavo.sdk.internal

import app.coins.ui.BuyCoinsBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import javax.inject.Inject

class BuyCoinsFragment : BaseDialogFragment(), BuyCoinsView, MessageListener {

    @Inject
    lateinit var presenter: OffersPresenter

    private val adapter: CoinsAdapter = CoinsAdapter()

    lateinit var vb: BuyCoinsBinding

    override val screenName: String
        get() = "BuyCoinsFragment"


    override fun isFullScreen(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getInstance().register(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application context must implement BuyCoinsComponentProvider, or this cast throws
        // ClassCastException.
        requireContext().applicationContext.let {
            val component =
                (it as BuyCoinsComponentProvider).createComponent(
                    RouterFactory(
                        ComponentFactory.coroutineScope(this),
                        this
                    )
                )
            // Injection runs here, before onViewCreated reads the lateinit presenter.
            component.inject(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with attachView in onViewCreated, so the presenter stops addressing a
        // destroyed view.
        presenter.onViewDestroyed()
    }

    override fun onDetach() {
        EventBus.getInstance().unregister(this)
        super.onDetach()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = BuyCoinsBinding.inflate(inflater, container, false)
        return vb.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setOnItemSelected(presenter::selectCoinsPack)
        vb.recyclerView.adapter = adapter

        // vb and the adapter are already set, so a showCoinsItems call made during attach can
        // reach them.
        presenter.attachView(this)

        vb.header.closeIcon.setOnClickListener(createCloseClickListener())

        // A horizontal list passes 1 and a vertical list passes 0; with no layout manager, or an
        // unknown one, nothing is set up.
        vb.recyclerView.let { rv ->
            when (rv.resolveOrientation()) {
                RecyclerView.HORIZONTAL ->
                    ScrollObservableFactory.recyclerScrollObservable(vb.recyclerView, 1)

                RecyclerView.VERTICAL ->
                    ScrollObservableFactory.recyclerScrollObservable(vb.recyclerView, 0)

                else -> {}
            }
        }
    }

    /**
     * For a horizontal grid, spreads the items over alternating slots (even positions first,
     * then odd ones).
     */
    private fun reorderForGrid(
        list: List<BaseProduct>
    ): List<BaseProduct> {
        val lm = vb.recyclerView.layoutManager
        // Every other layout gets the list back unchanged.
        if (lm is GridLayoutManager && lm.orientation == RecyclerView.HORIZONTAL) {
            val output = arrayOfNulls<BaseProduct>(list.size)

            var ptr: Int
            ptr = 0

            // With items a,b,c,d,e: a→0, b→2, c→4, then ptr 6 wraps to 1, d→1, e→3, which gives
            // [a,d,b,e,c].
            for (i in list) {
                output[ptr] = i
                ptr += 2
                if (ptr >= list.size) ptr = 1
            }

            // Each slot is filled exactly once (evens first, then odds), so no nulls remain and
            // the cast holds.
            return output.toList().let {
                @Suppress("UNCHECKED_CAST")
                it as List<BaseProduct>
            }
        }
        return list
    }

    override fun showCoinsItems(bankCoinsItems: List<BaseProduct>) {
        adapter.submitList(reorderForGrid(bankCoinsItems))
    }

    override fun dismiss() {
        // The presenter is told before the dialog actually goes away.
        presenter.onDialogDismissed()
        super.dismiss()
    }

    override fun onMessage(networkName: String?) {
        presenter.onMessage(networkName)
    }
}

/**
 * Gives the orientation of linear or staggered layout managers, or null when none is set or the
 * type is another one.
 */
private fun RecyclerView.resolveOrientation(): Int? {
    val lm = layoutManager
    return when {
        lm is LinearLayoutManager -> lm.orientation
        lm is StaggeredGridLayoutManager -> lm.orientation
        lm is GridLayoutManager -> lm.orientation
        else -> null
    }
}
