/*
 * Adapter that shows a list of friends in a RecyclerView. setData copies the given friends into
 * the adapter's own list and redraws every row. Each row shows the friend's shortened name and an
 * avatar that Picasso loads. The add button is hidden when the friend has the app installed. A tap
 * on a row is mapped back to its friend and passed to the click listener, if one has been set.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterFriends extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback that receives the friend whose row was tapped.
     */
    public interface OnFriendsClickListener {
        void onClickFriend(SoUserFriend friend);
    }

    static class FriendHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView title;
        private ImageView image;
        private View btnAdd;

        public FriendHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            title = (TextView) itemView.findViewById(R.id.text);
            image = (ImageView) itemView.findViewById(R.id.image);
            btnAdd = itemView.findViewById(R.id.btn_plus);
        }
    }

    private Context context;
    private List<SoUserFriend> data;
    private OnFriendsClickListener onFriendsClickListener;

    public AdapterFriends(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_friend, parent, false);
        final FriendHolder holder = new FriendHolder(view);
        // The listener is attached once per holder, not on every bind. The position is read when
        // the tap happens, so it matches the row's current place after recycling or data changes.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int position = holder.getAdapterPosition();
                SoUserFriend item = getItem(position);
                if (onFriendsClickListener != null) {
                    onFriendsClickListener.onClickFriend(item);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoUserFriend item = getItem(position);
        FriendHolder friendHolder = (FriendHolder) holder;
        friendHolder.title.setText(getFormattedName(item));
        Picasso.get().load(item.getAvatar()).into(friendHolder.image);
        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not it
        // shows.
        int visibility = item.isInstalled() ? View.INVISIBLE : View.VISIBLE;
        friendHolder.btnAdd.setVisibility(visibility);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private SoUserFriend getItem(int position) {
        return data.get(position);
    }


    public void setData(List<SoUserFriend> friendList) {
        // Clearing and then calling addAll copies the entries into the adapter's own list, so
        // later changes to the caller's list don't reach the rows until setData is called again.
        data.clear();
        data.addAll(friendList);
        notifyDataSetChanged();
    }

    public void setOnFriendsClickListener(OnFriendsClickListener onFriendsClickListener) {
        this.onFriendsClickListener = onFriendsClickListener;
    }

    /**
     * A first name "Ann" with last name "Smith" gives "Ann S.". A null or empty last name returns
     * the first name alone.
     */
    private String getFormattedName(SoUserFriend item) {
        String firstName = item.getFirstName();
        String lastName = item.getLastName();
        if (lastName != null && lastName.length() > 0) {
            String lastNameLetter = lastName.substring(0, 1) + ".";
            firstName = firstName + " " + lastNameLetter;
        }
        return firstName;
    }
}
