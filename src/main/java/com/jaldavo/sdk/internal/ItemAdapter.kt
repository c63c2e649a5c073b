/*
 * Shows league entries in a RecyclerView with one of two row layouts per entry type. Replacing
 * items redraws the whole list. getItemViewType maps each entry to a view type, onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder casts the holder back to load the icon.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentLeaderboardLeagueItemBinding
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import leaderboard2.LeagueItem
import leaderboard2.CurrentLeagueItem

class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_LEAGUE = 0
        private const val VIEW_TYPE_IMAGE = 1
    }

    var items: List<ListItem4> = emptyList()
        /**
         * Any assignment, even of an equal list, rebinds every row through notifyDataSetChanged,
         * with no diffing.
         */
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // As an expression without else, this when compiles only because LeagueItem and
        // CurrentLeagueItem cover every ListItem4.
        return when (items[position]) {
            is LeagueItem -> VIEW_TYPE_LEAGUE
            is CurrentLeagueItem -> VIEW_TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The casts depend on onCreateViewHolder having built the holder for the view type that
        // getItemViewType reported at this position.
        when (val item = items[position]) {
            is LeagueItem -> (holder as LeagueViewHolder).bindLeague(item)
            is CurrentLeagueItem -> (holder as ImageViewHolder).bindImage(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the two constants throws IllegalArgumentException.
        return when (viewType) {
            VIEW_TYPE_LEAGUE -> LeagueViewHolder(TournamentLeaderboardLeagueItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_IMAGE -> ImageViewHolder(ItemCurrentLeagueBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    private class LeagueViewHolder(private val binding: TournamentLeaderboardLeagueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindLeague(item: LeagueItem) {
            // Locked leagues show a fixed lock drawable and skip loading their own icon.
            if (item.isLock)
                binding.icon.setImageResource(TournamentDrawables.tournament_league_lock)
            else
                ImageLoader2.loadImage(binding.icon, item.icon)
        }
    }

    private class ImageViewHolder(private val binding: ItemCurrentLeagueBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindImage(item: CurrentLeagueItem) {
            ImageLoader2.loadImage(binding.icon, item.icon)
        }
    }
}
