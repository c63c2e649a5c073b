/*
 * Shows avatar choices in a RecyclerView: a ProfileHeaderItem is drawn by AvatarViewHolder and an
 * AvatarItem by LockableAvatarViewHolder, and both use the same item layout. The caller replaces
 * the whole list with setItems and reports single changes through notifyItemUpdated, whose
 * AvatarUpdateType becomes the bind payload. A holder does a full bind when no payload arrives and
 * otherwise refreshes only its check or lock view. Every image loads through Picasso with one
 * shared corner transform, and taps go to the caller's callback.
 */
package com.jaldavo.sdk.internal

import app.ui.tournament.TournamentProfileEditorAvatarItemBinding
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor.AvatarUpdateType

internal class AvatarListAdapter(
    private val context: Context,
    private val onAvatarClick: (CheckableUri) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once per adapter, so every holder reuses this transform and the radius read from the
     * dimension resource.
     */
    private val avatarTransform =
        RoundedCornersTransform(ResourceUtils.getDimension(context, R.dimen.tournament_profile_editor_item_avatar_radius))

    private var items = listOf<CheckableUri>()

    override fun getItemCount(): Int = items.size

    /**
     * Codes 0 and 1 must match the branches in onCreateViewHolder; the when has no else, so it
     * compiles only while these two types cover every CheckableUri.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ProfileHeaderItem -> 0
            is AvatarItem -> 1
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<CheckableUri>) {
        items = value
        notifyDataSetChanged()
    }

    /**
     * The position comes from indexOf, so the item must equal one in the current list. A null
     * updateType sends no payload and causes a full rebind, while CHECK or LOCK redraws just that
     * view.
     */
    fun notifyItemUpdated(item: CheckableUri, updateType: AvatarUpdateType?) {
        notifyItemChanged(items.indexOf(item), updateType)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> AvatarViewHolder(TournamentProfileEditorAvatarItemBinding.inflate(inflater, parent, false))
            1 -> LockableAvatarViewHolder(TournamentProfileEditorAvatarItemBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Left empty because RecyclerView binds through the payload overload below, which handles both
     * full and partial binds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Each cast matches the holder type that getItemViewType chose for the same position.
        when (val item = items[position]) {
            is ProfileHeaderItem -> (holder as AvatarViewHolder).bind(item, payloads)
            is AvatarItem -> (holder as LockableAvatarViewHolder).bind(item, payloads)
        }
    }

    companion object {}

    private inner class AvatarViewHolder(private val binding: TournamentProfileEditorAvatarItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindItem(item: ProfileHeaderItem) {
            bindAvatar(item)
            bindCheck(item)
            binding.lock.visibility = View.GONE
            // Set on each full bind so a recycled holder reports the item it shows now, not the
            // one it showed before.
            binding.root.setOnClickListener { onAvatarClick(item) }
        }

        private fun bindAvatar(item: ProfileHeaderItem) {
            if (item.hasAvatar) {
                binding.avatar.bindAvatarImage(item.uri)
            } else {
                // No own avatar: show the bundled placeholder image
                binding.avatar.bindAvatarImage(
                    ResourceUris.provider().getUri(R.drawable.tournament_profile_editor_facebook)
                )
            }
        }

        private fun bindCheck(item: ProfileHeaderItem) {
            binding.check.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        fun bind(item: ProfileHeaderItem, payloads: MutableList<Any>) {
            // An empty payload list means a full bind; otherwise only the first payload is read,
            // and the cast throws unless it is an AvatarUpdateType.
            val payload = payloads.firstOrNull() ?: return bindItem(item)

            // The header never shows a lock, so only CHECK changes anything here.
            when (payload as AvatarUpdateType) {
                AvatarUpdateType.CHECK -> bindCheck(item)
                else -> {
                }
            }
        }
    }

    private inner class LockableAvatarViewHolder(private val binding: TournamentProfileEditorAvatarItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun bindItem(item: AvatarItem) {
            binding.avatar.bindAvatarImage(item.uri)
            bindCheck(item)
            bindLock(item)
            binding.root.setOnClickListener { onAvatarClick(item) }
        }

        private fun bindCheck(item: AvatarItem) {
            binding.check.visibility = if (item.isChecked) View.VISIBLE else View.GONE
        }

        private fun bindLock(item: AvatarItem) {
            binding.lock.visibility = if (item.isLocked) View.VISIBLE else View.GONE
        }

        fun bind(item: AvatarItem, payloads: MutableList<Any>) {
            val payload = payloads.firstOrNull() ?: return bindItem(item)

            when (payload as AvatarUpdateType) {
                AvatarUpdateType.CHECK -> bindCheck(item)
                AvatarUpdateType.LOCK -> bindLock(item)
            }
        }
    }

    /**
     * fit waits until the view has a size, then centerCrop fills it before the shared corner
     * transform runs.
     */
    private fun ImageView.bindAvatarImage(uri: Uri?) {
        Picasso.get()
            .load(uri)
            .fit()
            .centerCrop()
            .transform(avatarTransform)
            .into(this)
    }
}
