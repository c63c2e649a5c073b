/*
 * Shows an achievement's level as text built from a localized progress template filled with the
 * current and maximum level. Initial values come from XML attributes, and each setter updates its
 * field and rewrites the text immediately.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jaldavo.sdk.internal.StringRes
import com.jaldavo.sdk.internal.Styleables
import app.achievement.binding.AchievementLevelBinding

class AchievementLevel : FrameLayout {

	private val binding = AchievementLevelBinding.inflate(LayoutInflater.from(context), this, true)

	private var currentLevel: Int = 0

	private var maxLevel: Int = 0

	constructor(context: Context) : super(context) {
		readAttributes(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		readAttributes(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		readAttributes(context, attrs)
	}

	private fun readAttributes(context: Context, attrs: AttributeSet?) {
		val array = context.obtainStyledAttributes(attrs, Styleables.AchievementLevel)
		// Both levels default to 0 when the attribute is absent.
		currentLevel = array.getInt(Styleables.AchievementLevel_currentLevel, 0)
		maxLevel = array.getInt(Styleables.AchievementLevel_maxLevel, 0)
		array.recycle()

		updateText()
	}

	private fun updateText() {
		val template = context.getString(StringRes.progress_template)
		// The template gets `currentLevel` first and `maxLevel` second. Nothing checks that
		// current is at most max.
		val text = String.format(template, currentLevel, maxLevel)
		binding.levelText.text = text
	}

	fun setCurrentLevel(value: Int) {
		currentLevel = value
		updateText()
	}

	/**
	 * Sets both values before formatting once, rather than redrawing twice as separate setter
	 * calls would.
	 */
	fun setLevel(currentValue: Int, maxValue: Int) {
		this.currentLevel = currentValue
		this.maxLevel = maxValue
		updateText()
	}

	fun setMaxLevel(value: Int) {
		maxLevel = value
		updateText()
	}
}
