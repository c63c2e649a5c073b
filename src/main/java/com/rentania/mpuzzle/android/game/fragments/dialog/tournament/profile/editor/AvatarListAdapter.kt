/*
 * Shows profile avatars in a RecyclerView, with one holder class per item subtype and both sharing
 * one item layout. Assigning avatars rebinds every row, while update posts a change for one row
 * whose payload lets its holder refresh only the check or lock mark. All binding runs through the
 * payload-taking onBindViewHolder. Both holders load images through loadAvatar and its single
 * rounding transformation, and taps pass the bound item to onAvatarClick.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.profile.editor

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.tournament.Dimen
import app.tournament.Drawable2
import app.ui.tournament.TournamentProfileEditorAvatarItemBinding
import com.rentania.utils.AppContext
import com.rentania.utils.getResDimenPixel
import com.squareup.picasso.Picasso
import notification.avatar.CropTransformation

class AvatarListAdapter(
    private val context: Context,
    private val onAvatarClick: (ProfileAvatarItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the avatar radius dimension in pixels and reused for every image load in
     * both holders.
     */
    private val cornerTransform = CropTransformation(getResDimenPixel(context, Dimen.tournament_profile_editor_item_avatar_radius))

    /**
     * Each assignment rebinds every row with no diffing, so single-row refreshes come only from
     * update.
     */
    var avatars: List<ProfileAvatarItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Both view types inflate the same binding layout and only the holder class differs; a
        // view type other than the two constants throws.
        return when (viewType) {
            TYPE_AVATAR -> {
                val binding =
                    TournamentProfileEditorAvatarItemBinding.inflate(inflater, parent, false)
                AvatarViewHolder(binding)
            }
            TYPE_SOCIAL -> {
                val binding =
                    TournamentProfileEditorAvatarItemBinding.inflate(inflater, parent, false)
                SocialAvatarViewHolder(binding)
            }
            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The cast matches the holder because getItemViewType chose the view type from the same
        // subtype at this position.
        when (val item = avatars[position]) {
            is LockableAvatarItem -> (holder as AvatarViewHolder).onBindViewHolder(item, payloads)
            is SocialAvatarItem -> (holder as SocialAvatarViewHolder).onBindViewHolder(
                item,
                payloads
            )
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload above, which does all binding,
     * but this abstract overload must still be overridden.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    override fun getItemCount() = avatars.size

    override fun getItemViewType(position: Int): Int {
        // No else branch is needed because the when expression covers each item subtype, so a new
        // subtype also needs a view type here and a branch in onCreateViewHolder.
        return when (avatars[position]) {
            is LockableAvatarItem -> TYPE_AVATAR
            is SocialAvatarItem -> TYPE_SOCIAL
        }
    }

    /**
     * The position comes from indexOf, so it depends on how the item type defines equality. A null
     * updateType gives the row no payload, so the holder does a full bind.
     */
    fun update(item: ProfileAvatarItem, updateType: AvatarUpdateType?) {
        val position = avatars.indexOf(item)
        notifyItemChanged(position, updateType)
    }

    /**
     * fit waits for the view's measured size, centerCrop fills it, and then the rounding
     * transformation runs; loading into a recycled view replaces its earlier request.
     */
    private fun loadAvatar(imageView: ImageView, uri: Uri?) {
        Picasso.get()
            .load(uri)
            .fit()
            .centerCrop()
            .transform(cornerTransform)
            .into(imageView)
    }

    private inner class SocialAvatarViewHolder(
        private val binding: TournamentProfileEditorAvatarItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun onBindViewHolder(item: SocialAvatarItem, payloads: MutableList<Any>) {
            // A payload means only the named part changed; otherwise rebind everything
            if (payloads.firstOrNull() != null) {
                // Only the first payload is read, so if RecyclerView merges several changes before
                // binding, the rest are ignored. LOCK falls into the empty branch because social
                // items have no lock state.
                when (payloads.first() as AvatarUpdateType) {
                    AvatarUpdateType.CHECK -> {
                        bindCheck(item)
                    }
                    else -> {}
                }
                return
            }

            bindContent(item)
        }

        private fun bindContent(item: SocialAvatarItem) {
            bindAvatar(item)
            bindCheck(item)

            // The layout is shared with lockable avatars, so the lock icon is hidden here and
            // social entries never show it.
            binding.lock.isVisible = false

            // The listener captures the item from this full bind, and payload-only refreshes keep
            // that same listener and item.
            binding.root.setOnClickListener {
                handleClick(this@AvatarListAdapter, item, it)
            }
        }

        private fun handleClick(
            adapter: AvatarListAdapter,
            item: SocialAvatarItem,
            view: View?
        ) {
            adapter.onAvatarClick(item)
        }

        private fun bindAvatar(item: SocialAvatarItem) {
            // When logged out, the bundled drawable is loaded instead, so src has no effect.
            if (item.isLoggedIn) {
                loadAvatar(binding.avatar, item.src)
            } else {
                loadAvatar(
                    binding.avatar,
                    AppContext.getInstance().drawableUri(Drawable2.tournament_profile_editor_facebook)
                )
            }
        }

        private fun bindCheck(item: SocialAvatarItem) {
            binding.check.isVisible = item.isChecked
        }
    }

    private inner class AvatarViewHolder(private val binding: TournamentProfileEditorAvatarItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBindViewHolder(item: LockableAvatarItem, payloads: MutableList<Any>) {
            // Example: update(item, AvatarUpdateType.LOCK) reaches the LOCK branch, toggles only
            // the lock icon and returns, leaving the image and check as they were.
            if (payloads.firstOrNull() != null) {
                when (payloads.first() as AvatarUpdateType) {
                    AvatarUpdateType.CHECK -> {
                        bindCheck(item)
                    }
                    AvatarUpdateType.LOCK -> {
                        bindLock(item)
                    }
                }
                return
            }

            bindContent(item)
        }

        private fun bindContent(item: LockableAvatarItem) {
            // A full bind resets the image, both marks and the click listener from the item.
            loadAvatar(binding.avatar, item.src)
            bindCheck(item)
            bindLock(item)

            binding.root.setOnClickListener {
                handleClick(this@AvatarListAdapter, item, it)
            }
        }

        private fun handleClick(
            adapter: AvatarListAdapter,
            item: LockableAvatarItem,
            view: View?
        ) {
            // Taps on locked avatars reach the callback too; what a locked tap does is up to the
            // callback.
            adapter.onAvatarClick(item)
        }

        private fun bindCheck(item: LockableAvatarItem) {
            binding.check.isVisible = item.isChecked
        }

        private fun bindLock(item: LockableAvatarItem) {
            binding.lock.isVisible = item.isLocked
        }
    }

    companion object {
        /**
         * These values are returned by getItemViewType and switched on in onCreateViewHolder.
         */
        const val TYPE_AVATAR = 1
        const val TYPE_SOCIAL = 0
    }
}
