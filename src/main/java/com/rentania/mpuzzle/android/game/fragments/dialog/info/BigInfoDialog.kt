/*
 * Shows a dialog that is not full screen, with a title and HTML content read from a raw resource.
 * onViewCreated takes the title and the resource id from the arguments built by createArgs.
 * loadData reads and decodes the file on an IO thread and passes the text to the web view on the
 * main thread. The subscriptions are kept in disposables and cleared in onDestroyView, so a late
 * result never touches a destroyed binding.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RawRes
import com.rentania.mpuzzle.android.databinding.FragmentDialogBigInfoBinding
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.utils.AppContext
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class BigInfoDialog : BaseDialogFragment() {

    /**
     * Assigned in getContentView; it is valid only until the view is destroyed.
     */
    private lateinit var vb: FragmentDialogBigInfoBinding

    private val disposables = CompositeDisposable()

    protected override fun getContentView(inflater: LayoutInflater, container: ViewGroup): View {
        vb = FragmentDialogBigInfoBinding.inflate(inflater, container, false)
        return vb.root
    }

    protected override fun isFullScreen(): Boolean = false

    override fun getDialogName(): String = "BigInfoDialog"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vb.titleTxt.text = arguments?.getString(BUNDLE_TITLE)

        // The id must have been stored by createArgs.
        val dataRawId = arguments?.getInt(BUNDLE_DATA_RAW_ID)!!
        // The callback runs on the main thread, where the web view may be updated.
        loadData(dataRawId) {
            vb.bigInfoWbv
                .loadData(it, "text/html; charset=utf-8", "UTF-8")
        }

        vb.clearBtn.setOnClickListener { close() }
    }

    /**
     * Clearing before super stops any pending read from calling back into vb after the view is
     * gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * use closes the stream once all bytes are read. The bytes are decoded as UTF-8 to match the
     * charset given to the web view.
     */
    private fun loadData(@RawRes resId: Int, callback: (String) -> Unit) {
        val disposable = Single.fromCallable {
            AppContext.getInstance().openRawResource(context, resId).use { it.readBytes() }.toString(Charsets.UTF_8)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data -> callback(data) }
        disposables.add(disposable)
    }

    companion object {
        private const val BUNDLE_TITLE = "title"
        private const val BUNDLE_DATA_RAW_ID = "data_raw_id"

        fun createArgs(title: String, @RawRes dataResId: Int): Bundle {
            val bundle = Bundle()
            bundle.putString(BUNDLE_TITLE, title)
            bundle.putInt(BUNDLE_DATA_RAW_ID, dataResId)
            return bundle
        }
    }
}
