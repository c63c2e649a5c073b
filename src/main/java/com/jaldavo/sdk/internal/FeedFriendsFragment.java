/*
 * Shows a list of friends in a RecyclerView. The list survives recreation through the saved
 * instance state. When none is saved, it is fetched from the presenter on an I/O thread, shuffled
 * and shown on the main thread. Picking an active friend opens their profile, and clearing the
 * selection passes an invite message to the presenter.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FeedFriendsFragment extends BaseFragment2 implements FriendPickerView {

    /**
     * Filled by the application's injector in onCreate, so it is unset before then.
     */
    public SocialHelper presenter;

    /**
     * Cleared, not disposed, in onDestroyView, so the same container still accepts subscriptions
     * if the view is created again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private FriendsAdapter adapter;
    /**
     * Null until a list is loaded or restored. A non-null value makes onViewCreated skip the
     * network load.
     */
    private ArrayList<SoUserFriend> friends;
    private FeedFriendsFragmentBinding binding;

    @Override
    protected int getBackgroundRes() {
        return DrawableIds.social_background;
    }

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FeedFriendsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getScreenName() {
        return "FragmentFeedFriends";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            friends = savedInstanceState.getParcelableArrayList("friends");
        }
        ((ModuleFactory12) requireContext().getApplicationContext())
                .getNetworkConfig().inject(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null; the next restore then also yields null and the list is loaded
        // again.
        outState.putParcelableArrayList("friends", friends);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecycler(view);
        if (friends != null) {
            showFriends(friends);
        } else {
            loadFriends();
        }
    }

    private void setupRecycler(View view) {
        adapter = new FriendsAdapter(getContext());
        adapter.setListener(this);

        binding.recyclerView.addItemDecoration(new SpacingDecoration(
                (int) AppContextHolder.getInstance()
                        .getDimension(requireContext(), FeedResourceDimens.feed_friend_item_divider)));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Shuffles the emitted list in place, then copies it into an ArrayList, because the field must
     * be one to be stored as a parcelable list.
     */
    private void shuffleAndShow(List friends) throws Exception {
        Collections.shuffle(friends);
        showFriends(new ArrayList<>(friends));
    }

    private void loadFriends() {
        disposables.add(
                presenter.getFriends()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::shuffleAndShow, Throwable::printStackTrace)
        );
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void showFriends(ArrayList<SoUserFriend> friends) {
        this.friends = friends;
        adapter.setItems(friends);
    }

    @Override
    public void onFriendPicked(SoUserFriend friend) {
        // Taps on inactive friends are ignored.
        if (friend.isActive()) {
            navigation.openUserProfile(friend.getUserId(), friend.getName(), true);
        }
    }

    @Override
    public void onSelectionCleared() {
        presenter.setToken(getString(StringRes.facebook_invite_friend_message));
    }

    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * The first item gets the start inset as its left gap and every other item gets the
         * spacing. All items get the spacing on the right. A view with no adapter position yields
         * -1 and is treated as a later item.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.left = (int) AppContextHolder.getInstance()
                        .getDimension(requireContext(), FeedResourceDimens.feed_start_divider);
            } else {
                outRect.left = spacing;
            }
            outRect.right = spacing;
        }
    }

    @Override
    protected boolean shouldFillBackground() {
        return false;
    }
}
