/*
 * Shows the signed-in user's friends in a RecyclerView and reacts to taps on them. Friends are
 * requested by posting GET_FRIENDS on the event bus, and the reply arrives in eventGetFriends,
 * which shuffles the list and passes it to the adapter. The last list is kept in instance state,
 * so a recreated fragment shows it again without asking the bus. A tap on a friend who uses the
 * app opens that friend's puzzles, and the invite action hands off to the injected SocialHelper.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.core.di.AppComponentProvider;
import com.squareup.otto.Subscribe;

import com.rentania.mpuzzle.android.game.fragments.NetworkFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFriends;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.FriendsClickListener;
import com.rentania.mpuzzle.android.social.helper.SocialHelper;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.android.events.EventBus;
import com.rentania.mpuzzle.android.events.ProfileEvent;
import com.rentania.mpuzzle.android.events.profile.FriendsLoadedEvent;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.display.DeviceUtils2;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class FragmentFeedFriends extends NetworkFragment
    implements FriendsClickListener {

  private static final String BUNDLE_FRIENDS = "friends";

  private RecyclerView mRecyclerFriends;
  private AdapterFriends mAdapterFriends;
  /**
   * Last list given to the adapter. It stays null until a load finishes or a saved list is
   * restored, and onViewCreated uses that null to decide whether to request friends.
   */
  private ArrayList<SoUserFriend> mFriends;

  @Inject
  public SocialHelper socialHelper;

  private void initFriends(View view) {
    mRecyclerFriends = view.findViewById(R.id.feed_friends);
    mAdapterFriends = new AdapterFriends(getContext());
    mAdapterFriends.setOnFriendsClickListener(this);

    // The divider dimension is the gap between items. The first item's left offset is worked out
    // separately in FriendsItemDecoration.
    mRecyclerFriends.addItemDecoration(new FriendsItemDecoration((int)AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_friend_item_divider)));
    mRecyclerFriends.setAdapter(mAdapterFriends);
  }

  private void loadFriends() {
    // Fire-and-forget request; the result comes back asynchronously through eventGetFriends, not
    // as a return value.
    EventBus.getInstance().post(ProfileEvent.GET_FRIENDS);
  }

  private void setFriends(ArrayList<SoUserFriend> friends) {
    mFriends = friends;
    mAdapterFriends.setData(friends);
  }

  @Subscribe
  public void eventGetFriends(FriendsLoadedEvent e) {
    // The cast requires getFriends to return an ArrayList. Collections.shuffle then reorders that
    // same list in place, so the event's list is changed too.
    ArrayList<SoUserFriend> friends = (ArrayList<SoUserFriend>) e.getFriends();
    Collections.shuffle(friends);
    setFriends(friends);
  }

  @Override
  public void onClickFriend(SoUserFriend friend) {
    // Friends who don't use the app are ignored, since they have no puzzles to open.
    if (friend.isAppUser()) {
      Bundle bundle = FragmentUserPuzzles.createBundle(friend.getId(), friend.getName());
      mNavigation.openUserPuzzles(bundle);
    }
  }

  @Override
  public void onClickInviteFriend() {
    socialHelper.inviteFriends(getString(R.string.facebook_invite_friend_message));
  }

  @Override
  public String getFragmentName() {
    return "FragmentFeedFriends";
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(savedInstanceState != null) {
      // May still be null if no load had finished before the state was saved.
      mFriends = savedInstanceState.getParcelableArrayList(BUNDLE_FRIENDS);
    }
    // Injection fills socialHelper, which onClickInviteFriend needs.
    AppComponentProvider.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving null is allowed here. It restores as null, so the next onViewCreated requests friends
    // again.
    outState.putParcelableArrayList(BUNDLE_FRIENDS, mFriends);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initFriends(view);
    // A restored or earlier list is reused; only a missing one triggers a new bus request.
    if(mFriends != null) {
      setFriends(mFriends);
    } else {
      loadFriends();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_feed_friends;
  }

  @Override
  protected boolean isFitXYBackground() {
    return false;
  }

  @Override
  protected int getBackgroundResource() {
    return R.drawable.social_background;
  }

  private class FriendsItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    /**
     * Tablet offset for the first item, computed on the first use and then reused for the life of
     * this decoration.
     */
    private Integer cachedFirstOffset;

    FriendsItemDecoration(int spacing) {
      this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // A view with no adapter position gets -1 here and falls into the plain spacing branch.
      final int position = parent.getChildAdapterPosition(view);
      if(position == 0) {
        if(DeviceUtils2.isTablet(requireActivity())) {
          // Offset the first item so that the first two items are centred on screen
          if(cachedFirstOffset == null) {
            final int friendWidth = (int)AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_item_width);
            final int dividerHorizontal = (int)AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_item_divider);
            final Rect displayRect = new Rect();
            mActivity.getWindowManager().getDefaultDisplay().getRectSize(displayRect);
            // Centres two items plus two dividers in the display width. For example, width 1280,
            // item 300 and divider 20 give (1280 - 600 - 40) / 2 = 320. Integer division drops any
            // odd pixel.
            cachedFirstOffset = (displayRect.width() - friendWidth * 2 - dividerHorizontal * 2) / 2;
          }
          outRect.left = cachedFirstOffset;
        } else {
          outRect.left = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_start_divider);
        }
      } else {
        outRect.left = spacing;
      }
      // Every item, the first included, gets the same right gap.
      outRect.right = spacing;
    }
  }
}
