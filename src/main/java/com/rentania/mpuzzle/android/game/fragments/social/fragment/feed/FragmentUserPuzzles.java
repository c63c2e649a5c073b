/*
 * Shows one user's puzzles in the shared puzzle-feed layout, with a header holding the user's
 * name, avatar and a back button. It is opened with a Bundle from createBundle. parseArguments
 * reads the id, name and hidden flag from it, and injectPresenter passes them to the presenter
 * module, so the arguments must be parsed before injection. The hidden flag also sets the
 * adapter's mask mode. After each load, a message naming the user's first name is shown when the
 * adapter holds no puzzles.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.di.AppComponentProvider;
import app.core.di.module.UserPuzzlesPresenterModule;

import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.UserPuzzlesItemDecoration;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.display.DeviceUtils2;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragmentUserPuzzles extends FragmentFeedPuzzles
    implements View.OnClickListener {

  private static final String BUNDLE_USER_ID = "id";
  private static final String BUNDLE_USER_NAME = "name";
  private static final String BUNDLE_PUZZLE_HIDDEN = "puzzle_hidden";

  private static final String FRAGMENT_NAME = "FriendsPage";

  private String mUserId;
  private String mUserName;
  /**
   * True when the puzzles should be shown masked. It is passed to both the presenter module and
   * the adapter's mask mode.
   */
  private boolean mPuzzleHidden;

  private TextView emptyListView;

  @Override
  protected void injectPresenter() {
    // Reads the fields that parseArguments sets. If they are not set yet, the module gets a null
    // id and a false flag.
    UserPuzzlesPresenterModule presenterModule = new UserPuzzlesPresenterModule(mUserId, mPuzzleHidden, getChildFragmentManager(), this);
    AppComponentProvider.getInstance().getAppComponent().plus(presenterModule).inject(this);
  }

  @Override
  public AdapterPuzzles createAdapter() {
    AdapterPuzzles adapter = new AdapterPuzzles(getContext());
    // Avatars are left off because every puzzle here belongs to the one user shown in the header.
    adapter.setShowAvatar(false);
    adapter.setMaskMode(mPuzzleHidden ? AdapterPuzzles.MaskMode.HIDDEN : AdapterPuzzles.MaskMode.OPENED);
    return adapter;
  }

  @Override
  protected RecyclerView.ItemDecoration getItemDecoraion() {
    return new UserPuzzlesItemDecoration(getContext(), getRowsCount(), DeviceUtils2.isTablet(requireActivity()));
  }

  @Override
  public String getFragmentName() {
    return FRAGMENT_NAME;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_user_puzzles;
  }

  @Override
  public boolean topBarAlwaysOnTop() {
      return false;
  }

  @Override
  public void onClick(View v) {
    if(v.getId() == R.id.back_btn) {
      mNavigation.goBack();
    }
  }

  @Override
  public void onLoaded(boolean refreshed, List<SoPuzzle> data) {
    super.onLoaded(refreshed, data);
    // Tests the adapter's full data after super.onLoaded, not the data argument. emptyListView
    // must already be set by onViewCreated.
    emptyListView.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.findViewById(R.id.back_btn).setOnClickListener(this);
    ((TextView) view.findViewById(R.id.feed_title)).setText(mUserName);
    ImageView avatar = (ImageView) view.findViewById(R.id.title_userpic);
    // The avatar URL is built from the user id. The placeholder drawable shows while Picasso loads
    // the image.
    String avatarUrl = String.format("https://graph.facebook.com/%s/picture?type=large", mUserId);
    Picasso.get()
        .load(avatarUrl)
        .placeholder(R.drawable.top_bar_fb_avatar_default)
        .into(avatar);

    emptyListView = view.findViewById(R.id.empty_list_view);
    // The format string gets the first word of the user name, or an empty string when there is no
    // name.
    emptyListView.setText(String.format(getString(R.string.feed_user_zero_puzzles), getFirstName()));
  }

  @Override
  protected void parseArguments() {
    Bundle bundle = getArguments();
    // Expects the keys written by createBundle. A fragment with no arguments fails here on the
    // null bundle.
    mUserId = bundle.getString(BUNDLE_USER_ID);
    mUserName = bundle.getString(BUNDLE_USER_NAME);
    mPuzzleHidden = bundle.getBoolean(BUNDLE_PUZZLE_HIDDEN);
  }

  @Override
  protected void updateTopBar(TopBarFragment topBar) {
    super.updateTopBar(topBar);
    // Hides the top bar after the base class has updated it, since this screen has its own header.
    mActivity.hideTopBar();
  }

  public static Bundle createBundle(String uid, String name) {
    // Puzzles are hidden by default; FragmentFeedFriends opens friends this way.
    return createBundle(uid, name, true);
  }

  public static Bundle createBundle(String uid, String name, boolean hiddenPuzzle) {
    Bundle bundle = new Bundle();
    bundle.putString(BUNDLE_USER_ID, uid);
    bundle.putString(BUNDLE_USER_NAME, name);
    bundle.putBoolean(BUNDLE_PUZZLE_HIDDEN, hiddenPuzzle);
    return bundle;
  }

  private String getFirstName() {
    if(mUserName != null) {
      // "Ann Lee" gives "Ann". A name of only spaces splits into an empty array, so the full name
      // is returned as is.
      String[] nameParts = mUserName.split(" ");
      if(nameParts.length > 0) {
        return nameParts[0];
      }
      return mUserName;
    }
    return "";
  }
}
