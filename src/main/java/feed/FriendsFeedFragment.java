/*
 * Shows the user's friends in a horizontal spaced list; tapping an active friend opens that
 * friend's puzzles, and an invite action shows the invite dialog. Friends come from the social
 * helper on an io thread and are shuffled once. The shuffled list is kept and written to the saved
 * state, so recreation shows the same order without loading again. The load subscription is held
 * in a CompositeDisposable that is cleared when the view is destroyed.
 */
package feed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedFriendsFragmentBinding;
import app.di4.FeatureComponentFactory;
import app.feed.FriendsAdapter;
import app.feed.FriendsClickListener;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.utils.AppContext;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FriendsFeedFragment extends BaseFragment implements FriendsClickListener {
    private FeedFriendsFragmentBinding binding;
    private FriendsAdapter friendsAdapter;
    public SocialNetwork socialHelper;
    /**
     * Cleared in onDestroyView, so a load still running when the view goes away is disposed of.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The shuffled list last shown. It stays null until loaded or restored, and it is written to
     * the saved state.
     */
    private ArrayList<SoUserFriend> friends;

    private void setupList(View view) {
        friendsAdapter = new FriendsAdapter(getContext());
        friendsAdapter.setOnFriendsClickListener(this);
        int dividerSize = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_friend_item_divider);
        binding.recyclerView.addItemDecoration(new FriendSpacingDecoration(dividerSize));
        binding.recyclerView.setAdapter(friendsAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A restored list lets onViewCreated skip loading.
        if (savedInstanceState != null) {
            friends = savedInstanceState.getParcelableArrayList("friends");
        }
        ((FeatureComponentFactory) requireContext().getApplicationContext())
                .getLegacyComponent()
                .inject(this);
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FeedFriendsFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected boolean isBackgroundEnabled() {
        return false;
    }

    @Override
    protected int getBackgroundResId() {
        return R.drawable.social_background;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupList(view);
        // A list kept from an earlier view or from saved state is shown as it is, keeping its
        // order.
        if (friends != null) {
            showFriends(friends);
        }
        else {
            loadFriends();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    private void loadFriends() {
        disposables.add(
                socialHelper.getFriends()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFriendsLoaded, Throwable::printStackTrace));
    }

    private void onFriendsLoaded(List<SoUserFriend> allFriends) throws Exception {
        // Shuffles the received list in place, then copies it into an ArrayList, the type
        // putParcelableArrayList needs when state is saved.
        Collections.shuffle(allFriends);
        ArrayList<SoUserFriend> shuffledFriends = new ArrayList<>(allFriends);

        showFriends(shuffledFriends);
    }

    private void showFriends(ArrayList<SoUserFriend> friends) {
        this.friends = friends;
        friendsAdapter.setData(friends);
    }

    @Override
    public void onClickFriend(SoUserFriend user) {
        // Taps on inactive friends do nothing.
        if (user.isActive()) {
            mNavigation.moveFeedUserPuzzles(user.getUserId(), user.getName(), true);
        }
    }

    @Override
    public void onClickInviteFriend() {
        socialHelper.showFriendInviteDialog(getString(StringResourceIds.facebook_invite_friend_message));
    }

    @Override
    public String getFragmentName() {
        return "FragmentFeedFriends";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("friends", friends);
    }

    private class FriendSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        FriendSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first item gets a leading inset from its own dimension and every other item gets
            // the spacing on its left. Every item gets the spacing on its right, so neighbouring
            // items end up twice the spacing apart.
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.left = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_start_divider);
            else
                outRect.left = spacing;
            outRect.right = spacing;
        }
    }
}
