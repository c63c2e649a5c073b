/*
 * Shows a list of league entries in a RecyclerView, drawing each as either an ordinary league row
 * or a current-league row. Assigning a new list to leagues replaces the whole data set and
 * triggers a full rebind. getItemViewType maps each entry's subclass to a view type constant,
 * onCreateViewHolder inflates the matching binding for that constant, and onBindViewHolder casts
 * the holder back using the same subclass check, so all three must stay in step.
 */
package leaderboard2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.tournament.Drawable2
import app.ui.tournament.TournamentLeaderboardCurrentLeagueItemBinding
import app.ui.tournament.TournamentLeaderboardLeagueItemBinding
import com.rentania.utils.setImageBitmap

class LeagueAdapter : RecyclerView.Adapter<ViewHolder>() {

    var leagues: List<LeagueEntry> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            // A full refresh with no diffing: every visible row is rebound even when only one
            // entry changed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = leagues.size

    /**
     * This when is exhaustive over the sealed LeagueEntry, so adding a subclass stops compilation
     * here until it is given a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (leagues[position]) {
            is LeagueItem -> VIEW_TYPE_LEAGUE
            is CurrentLeagueItem -> VIEW_TYPE_CURRENT_LEAGUE
        }
    }

    /**
     * The casts hold only because the holder was created for the view type derived from this same
     * entry; a mismatch would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (val entry = leagues[position]) {
        is LeagueItem -> (holder as LeagueViewHolder).onBindViewHolder(entry)
        is CurrentLeagueItem -> (holder as PlayerViewHolder).onBindViewHolder(entry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any value other than the two view type constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_LEAGUE -> LeagueViewHolder(
                TournamentLeaderboardLeagueItemBinding.inflate(layoutInflater, parent, false)
            )
            VIEW_TYPE_CURRENT_LEAGUE -> PlayerViewHolder(
                TournamentLeaderboardCurrentLeagueItemBinding.inflate(layoutInflater, parent, false)
            )
            else -> throw IllegalArgumentException()
        }
    }

    private class PlayerViewHolder(
        private val binding: TournamentLeaderboardCurrentLeagueItemBinding
    ) : ViewHolder(binding.root) {
        internal fun onBindViewHolder(item: CurrentLeagueItem) {
            binding.icon.setImageBitmap(item.icon)
        }
    }

    private class LeagueViewHolder(
        private val binding: TournamentLeaderboardLeagueItemBinding
    ) : ViewHolder(binding.root) {
        internal fun onBindViewHolder(item: LeagueItem) {
            // A locked league shows the fixed lock drawable instead of its icon file.
            if (item.isLocked) {
                binding.icon.setImageResource(Drawable2.tournament_league_lock)
            } else {
                binding.icon.setImageBitmap(item.icon)
            }
        }
    }

    companion object {
        /**
         * The values only need to differ from each other; they are private and never leave this
         * adapter.
         */
        private const val VIEW_TYPE_LEAGUE = 0
        private const val VIEW_TYPE_CURRENT_LEAGUE = 1
    }
}
