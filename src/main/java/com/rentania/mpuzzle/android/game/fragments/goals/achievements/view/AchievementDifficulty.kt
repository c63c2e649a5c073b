/*
 * Shows an achievement's difficulty as one to four ruby icons with a matching label, or as a
 * single "unique" ruby with its own label. Setting `difficulty` or `isUnique` redraws at once
 * through `refresh`, which chooses between the two display routines. The binding is a property
 * initializer, so it is inflated after `super` and before each constructor body calls
 * `readAttributes`.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaldavo.sdk.internal.AchievementDifficultyBinding
import app.goals.res.Drawable2 as Drawables
import com.jaldavo.sdk.internal.StringRes
import com.jaldavo.sdk.internal.Styleables

class AchievementDifficulty : ConstraintLayout {

	companion object {}

	private val binding = AchievementDifficultyBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Always within 1..4 because of the clamp in the setter. This keeps the `else` branch in
	 * `showDifficulty` from being reached through this class.
	 */
	var difficulty: Int = 1
		set(value) {
			// Out-of-range values are clamped rather than rejected. For example, 0 becomes 1 and 7
			// becomes 4.
			field = Math.max(1, Math.min(value, 4))
			refresh()
		}

	/**
	 * When true, the stored `difficulty` is ignored but kept, so switching back restores the
	 * earlier ruby count.
	 */
	var isUnique: Boolean = false
		set(value) {
			field = value
			refresh()
		}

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
		val array = context.obtainStyledAttributes(attrs, Styleables.AchievementDifficulty)
		// A missing attribute yields 0, which the setter clamps to 1.
		difficulty = array.getInt(Styleables.AchievementDifficulty_difficulty, 0)
		array.recycle()

		refresh()
	}

	private fun refresh() {
		if (isUnique)
			showUnique()
		else
			showDifficulty()
	}

	private fun showDifficulty() {
		// Ruby n is visible when difficulty >= n. For example, difficulty 3 shows rubies 1 to 3
		// and hides ruby 4.
		binding.ruby1View.visibility =  if(difficulty >= 1) View.VISIBLE else View.GONE
		// Restores the normal drawable, since `showUnique` replaces ruby 1's background.
		binding.ruby1View.setBackgroundResource(Drawables.achievement_ruby_difficulty)
		binding.ruby2View.visibility =  if(difficulty >= 2) View.VISIBLE else View.GONE
		binding.ruby3View.visibility =  if(difficulty >= 3) View.VISIBLE else View.GONE
		binding.ruby4View.visibility =  if(difficulty >= 4) View.VISIBLE else View.GONE

		when(difficulty) {
			1 -> binding.difficultyText.text = context.getString(StringRes.achievement_difficulty_1)
			2 -> binding.difficultyText.text = context.getString(StringRes.achievement_difficulty_2)
			3 -> binding.difficultyText.text = context.getString(StringRes.achievement_difficulty_3)
			4 -> binding.difficultyText.text = context.getString(StringRes.achievement_difficulty_4)
			else -> throw NotImplementedError()
		}
	}

	private fun showUnique() {
		binding.ruby1View.visibility = View.VISIBLE
		binding.ruby1View.setBackgroundResource(Drawables.achievement_ruby_unique)
		binding.ruby2View.visibility = View.GONE
		binding.ruby3View.visibility = View.GONE
		binding.ruby4View.visibility = View.GONE
		binding.difficultyText.text = context.getString(StringRes.achievement_unique)
	}
}
