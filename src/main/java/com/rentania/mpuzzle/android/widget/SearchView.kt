/*
 * Search field that widens to an open size when it gains focus and narrows back when it loses
 * focus while empty. A two-value state records which size it is in, so repeated open or close
 * calls do nothing. The IME search action or the Enter key passes non-blank text to onSearch. When
 * the keyboard goes away the field clears itself: on Android R and above a window-insets animation
 * callback, registered while attached, reports this, and below R the Back key does it in
 * onKeyPreIme. Clearing drops focus, and the focus listener then closes the empty field.
 */
package com.rentania.mpuzzle.android.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.utils.ImeAnimationCallback
import com.rentania.utils.KeyboardUtils
import com.rentania.utils.getResDimenPixel
import shop.res.ShopDimens
import android.content.Context

class SearchView: AppCompatEditText {

    var onSearch: ((query: String) -> Unit)? = null

    private var state: State = State.CLOSED

    /**
     * Built on first attach, so it only exists on R and above; it calls back into this view.
     */
    private val keyboardAnimationSyncCallback by lazy { createKeyboardCallback(this) }

    constructor(context: Context) : super(context) {
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initListeners()

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initListeners()
    }

    private fun initListeners() {
        setOnFocusChangeListener(::onFocusChange)
        setOnEditorActionListener(::onEditorAction)
        setOnKeyListener(::onKey)
    }

    /**
     * The view must be created with an Activity context; any other context makes this cast throw.
     */
    private fun getActivity() = context as Activity

    private fun onFocusChange(view: View, focused: Boolean) {
        if (focused) {
            open(withAnimation = true)
        } else {
            // A field that still holds text stays open after losing focus.
            if (text.isNullOrEmpty()) {
                close()
            }
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch()
            true
        } else {
            false
        }
    }

    private fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Both the down and up events of Enter are consumed, but only the up event submits, so one
        // press searches once.
        return if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                submitSearch()
            }
            true
        } else {
            false
        }
    }

    private fun animateWidth(from: Int, to: Int) {
        ValueAnimator
            .ofInt(from, to)
            .apply {
                addUpdateListener(::onAnimationUpdate)
                start()
            }
    }

    private fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Int
        setLayoutParamsWidth(value)
    }

    private fun close() {
        if (state == State.CLOSED) return
        state = State.CLOSED

        hint = getActivity().getString(StringResourceIds.shop_search_hint_closed)

        val to = getResDimenPixel(getActivity(), ShopDimens.shop_search_view_closed_w)
        // Animates from the current laid-out width to the closed width read from dimension
        // resources.
        animateWidth(width, to)
    }

    private fun createKeyboardCallback(view: SearchView): ImeAnimationCallback {
        return ImeAnimationCallback(view) { visible ->
            onKeyboardVisibilityChanged(view, visible)
        }
    }

    private fun onKeyboardVisibilityChanged(view: SearchView, visible: Boolean) {
        if (!visible) {
            // Posted so the check runs after the current callback returns and sees the focus state
            // at that later point.
            view.post {
                clearIfFocusLost(view)
            }
        }
    }

    private fun clearIfFocusLost(view: SearchView) {
        // Only an attached, open and focused field is cleared. Clearing drops focus, and the now
        // empty text lets onFocusChange close the field.
        if (view.isAttachedToWindow && view.state == State.OPEN && view.isFocused) {
            view.clear()
        }
    }

    private fun submitSearch() {
        val query = text.toString()
        // Blank or whitespace-only input never reaches onSearch.
        if (query.isNullOrBlank()) return

        onSearch?.invoke(query)
    }

    private fun setLayoutParamsWidth(widthPixels: Int) {
        // Needs layout params, so the view must already sit in a parent. Each animation frame
        // triggers a new layout pass.
        layoutParams.width = widthPixels
        requestLayout()
    }

    fun clear() {
        text?.clear()
        hideKeyboard()
    }

    fun hideKeyboard() {
        KeyboardUtils.hide(getActivity())
        clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setWindowInsetsAnimationCallback(
                this,
                keyboardAnimationSyncCallback
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistered before super, so the callback stops before the view leaves the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ViewCompat.setWindowInsetsAnimationCallback(
                this,
                null
            )
        }

        super.onDetachedFromWindow()
    }

    /**
     * Clears search query and drops focus when the Back key is pressed below Android R.
     * On Android R and above this is done by the keyboard hide animation callback instead.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && keyCode == KeyEvent.KEYCODE_BACK) {
            clear()
            return true
        }

        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Callable from outside, for example to show the field already open without animation. It
     * switches the hint and width to their open values.
     */
    fun open(withAnimation: Boolean) {
        if (state == State.OPEN) return
        state = State.OPEN

        hint = getActivity().getString(StringResourceIds.shop_search_hint_open)

        val to = getResDimenPixel(getActivity(), ShopDimens.shop_search_view_open_w)
        if (withAnimation) {
            animateWidth(width, to)
        } else {
            setLayoutParamsWidth(to)
        }
    }

    private enum class State { OPEN, CLOSED }

}
