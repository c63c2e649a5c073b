/*
 * Adapter for the game-choice list: position 0 is a fixed title row and every later position shows
 * one game from gamesList. Game rows show a title, bonus, icon and a button whose label depends on
 * whether the game is installed, and they report taps through itemClickListener. Each game holder
 * builds one looping chest animation in its init block; the adapter starts it when the row is
 * attached to the window and cancels it when the row is detached, so only visible rows animate.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.renralor.model.GameItem
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.BitmapShimmerFrame
import com.rentania.utils.AppContext
import com.squareup.picasso.Picasso

class RenraLorGamesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setGamesList; callers must notify the adapter afterwards, as the
     * dialog does.
     */
    private var gamesList: List<GameItem> = emptyList()

    /**
     * Read at bind time, so assigning it after rows are bound does not affect those rows until
     * they rebind.
     */
    var itemClickListener: ((game: GameItem) -> Unit)? = null

    companion object {
        private const val VIEW_TYPE_TITLE = 0
        private const val VIEW_TYPE_GAME = 1
    }

    override fun getItemCount(): Int = gamesList.size + 1 // 1 for title

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the title; with three games, positions 1 to 3 are game rows.
        return if (position == 0) return VIEW_TYPE_TITLE else VIEW_TYPE_GAME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> {
                ChooseGameViewHolder(
                    inflater.inflate(
                        R.layout.item_cross_bonus_choose_game,
                        parent,
                        false
                    )
                )
            }
            else -> {
                GameViewHolder(
                    inflater.inflate(
                        R.layout.item_cross_bonus_game,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions are shifted by one for the title row: position 1 shows gamesList[0]. Title
        // holders need no binding.
        when (holder) {
            is GameViewHolder -> {
                holder.bind(gamesList[position - 1], itemClickListener)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is GameViewHolder -> {
                // Started on attach rather than in bind so recycled rows restart their loop each
                // time they come on screen.
                holder.startChestAnimation()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        when (holder) {
            is GameViewHolder -> {
                // Cancelling on detach keeps the infinitely repeating animators from running for
                // rows that are off screen.
                holder.stopChestAnimation()
            }
        }
    }

    fun setGamesList(list: List<GameItem>) {
        gamesList = list
    }

    class ChooseGameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            const val CUP_JUMP_DURATION = 2400L
            const val SHINE_SCALE_MAX = 1.5f
            const val SHINE_SCALE_MIN = 0.8f
        }

        private val mChestAnimator: AnimatorSet

        fun bind(game: GameItem, listener: ((game: GameItem) -> Unit)?) {
            itemView.apply {
                findViewById<TextView>(R.id.game_title).text = game.title
                findViewById<TextView>(R.id.game_bonus).text = game.bonus
                // A null or empty icon URL skips loading, leaving the icon view untouched.
                if (!game.iconUrl.isNullOrEmpty()) {
                    Picasso.get()
                        .load(game.iconUrl)
                        .into(findViewById<ImageView>(R.id.game_icon))
                }
                val buttonText = if (game.isInstalled) R.string.magic_bonus_claim_reward
                else R.string.magic_bonus_load_game
                findViewById<AppCompatButton>(R.id.open_button).text =
                    AppContext.getInstance().getString(buttonText)
                // Both the whole row and the button call the same listener with this row's game;
                // with no listener, no click handlers are set.
                listener?.let { listener ->
                    setOnClickListener { listener.invoke(game) }
                    findViewById<AppCompatButton>(R.id.open_button).setOnClickListener {
                        listener.invoke(game)
                    }
                }
            }
        }

        init {
            // The shine scales from 1.5 down to 0.8 on both axes, then reverses back, over 2400 ms
            // each way.
            val maxScaleX =
                PropertyValuesHolder.ofFloat(View.SCALE_X, SHINE_SCALE_MAX, SHINE_SCALE_MIN)
            val maxScaleY =
                PropertyValuesHolder.ofFloat(View.SCALE_Y, SHINE_SCALE_MAX, SHINE_SCALE_MIN)
            val scaleChestAnimator = ObjectAnimator.ofPropertyValuesHolder(
                itemView.findViewById<ImageView>(R.id.chest_shine),
                maxScaleX, maxScaleY
            ).apply {
                duration = CUP_JUMP_DURATION
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }

            val verticalOffset =
                AppContext.getInstance().getDimension(
                    itemView.context,
                    R.dimen.cross_bonus_game_item_chest_cup_translation_y
                )
            // The end position is the base offset plus the extra distance, so the cup moves by
            // exactly the distance dimension from its resting offset.
            val verticalDistance =
                verticalOffset + AppContext.getInstance().getDimension(
                    itemView.context,
                    R.dimen.cross_bonus_game_item_chest_cup_translation_y_distance
                )
            val jumpChestAnimator = ObjectAnimator
                .ofFloat(
                    itemView.findViewById<ImageView>(R.id.chest_cup),
                    View.TRANSLATION_Y,
                    verticalOffset, verticalDistance
                ).apply {
                    duration = CUP_JUMP_DURATION
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                }
            // Both animators share duration and reverse mode, so when played together the cup jump
            // and the shine pulse stay in step.
            mChestAnimator = AnimatorSet().apply {
                playTogether(jumpChestAnimator, scaleChestAnimator)
            }
        }

        fun startChestAnimation() {
            // The button shimmer runs alongside the chest loop and is stopped with it.
            mChestAnimator.start()
            itemView.findViewById<BitmapShimmerFrame>(R.id.open_button_shimmer).startShimmer()
        }

        fun stopChestAnimation() {
            mChestAnimator.cancel()
            itemView.findViewById<BitmapShimmerFrame>(R.id.open_button_shimmer).stopShimmer()
        }
    }
}
