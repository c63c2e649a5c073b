/*
 * A sale sticker whose caption is drawn twice, as a main text and a shadow behind it. Every
 * constructor inflates the layout and attaches it to this view, so the binding is ready before
 * setText is called.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.rentania.mpuzzle.android.databinding.CollectEventBoostStickerBinding

class BoostStickerView : FrameLayout {
    private val binding : CollectEventBoostStickerBinding
    /**
     * Writes both captions so the shadow always matches the visible text.
     */
    fun setText(text : String) {
        binding.saleCaption.text = text
        binding.saleCaptionShadow.text = text
    }

    constructor(context: Context) : super(context) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from((context)), this, true)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr) {
        binding = CollectEventBoostStickerBinding.inflate(LayoutInflater.from((context)), this, true)
    }
}
