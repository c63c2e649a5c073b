/*
 * Shows one user's puzzles as a feed screen with its own title, avatar and empty-list label.
 * Callers pass the result of createBundle as arguments, and readFeedTypeArgument copies the id,
 * name and puzzle_hidden keys into fields. initDependencies, createAdapter and onViewCreated read
 * those fields, so it must run before them. The binding inflated in getContentView is used by
 * onViewCreated and onLoaded.
 */
package feed;

import app.databinding.UserPuzzlesBinding;

import app.di4.FeatureComponentFactory;

import app.feed.FeedAdapter;
import app.feed.FeedItemDecoration;

import app.feed.di.UserPuzzlesModule;

import Xi.Drawables;

import Xi.Ids;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feed.puzzles.FragmentFeedPuzzles;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserPuzzlesFragment extends FragmentFeedPuzzles implements View.OnClickListener {

    private UserPuzzlesBinding binding;
    private String userId;
    private String userName;
    private boolean puzzleHidden;

    /**
     * Takes the text before the first space: "Ann Lee" gives "Ann", " Ann" gives "" because split
     * keeps the leading empty part, a name made only of spaces splits to an empty array so the
     * whole name is returned, and null gives "".
     */
    private String getFirstName() {
        if (userName != null) {
            String[] names = userName.split(" ");
            if (names.length > 0) return names[0];
            else return userName;
        } else {
            return "";
        }
    }

    public static Bundle createBundle(String userId, String userName) {
        // Defaults puzzleHidden to true, so the adapter uses HIDDEN mask mode unless the
        // three-argument overload is called.
        return createBundle(userId, userName, true);
    }

    @Override
    protected void initDependencies() {
        ((FeatureComponentFactory)requireContext().getApplicationContext())
            .createFeedUserPuzzlesComponent(
                new UserPuzzlesModule(
                    LifecycleOwnerKt.getLifecycleScope(this),
                    userId,
                    puzzleHidden,
                    getChildFragmentManager(),
                    this
                )
            )
            .inject(this);
    }

    @Override
    protected void readFeedTypeArgument() {
        feedType = FeedType.USER_PUZZLES;
        userId = getArguments().getString("id");
        userName = getArguments().getString("name");
        // getArguments must be non-null; a missing key yields null for id and name and false for
        // puzzle_hidden.
        puzzleHidden = getArguments().getBoolean("puzzle_hidden");
    }

    @Override
    public FeedAdapter createAdapter() {
        FeedAdapter adapter = new FeedAdapter(getContext());
        adapter.setShowAvatar(false);
        adapter.setMaskMode(puzzleHidden ? FeedAdapter.MaskMode.HIDDEN : FeedAdapter.MaskMode.OPENED);
        return adapter;
    }

    @Override
    protected View getContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        binding = UserPuzzlesBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    @Override
    public String getFragmentName() {
        return "FriendsPage";
    }

    @Override
    public void onClick(View view) {
        // Only a view whose id equals Ids.back_btn navigates back; clicks from any other view are
        // ignored.
        if (view.getId() == Ids.back_btn)
            mNavigation.moveBack();
    }

    @Override
    public void onLoaded(boolean fromLocal, @NotNull List<? extends SoPuzzle> list) {
        super.onLoaded(fromLocal, list);
        // Checked after super.onLoaded so the label reflects what that call left in mAdapter; it
        // is visible only when the data list is empty, for both local and remote loads.
        binding.emptyListView.setVisibility(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        binding.backButton.setOnClickListener(this);
        binding.feedTitle.setText(userName);
        // The avatar address is built from userId alone, and Picasso shows the default drawable as
        // a placeholder while the image loads.
        String pictureUrl = "https://graph.facebook.com/" + userId + "/picture?type=large";
        Picasso.get()
                .load(pictureUrl)
                .placeholder(Drawables.top_bar_fb_avatar_default)
                .into(binding.titleUserPic);
        // The string resource is used as a format with the first name as its argument, so userName
        // "Ann Lee" inserts "Ann".
        binding.emptyListView.setText(String.format(getString(StringResourceIds.feed_user_zero_puzzles), getFirstName()));
    }

    @Override
    protected void setupTopBar(TopBarView topBar) {
        super.setupTopBar(topBar);
        // Hides the top bar after the base setup has run, so the hide is the last step applied.
        mActivity.hideTopBar();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FeedItemDecoration(getContext(), getRowsCount());
    }

    public static Bundle createBundle(String userId, String userName, boolean puzzleHidden) {
        Bundle b = new Bundle();
        b.putString("id", userId);
        b.putString("name", userName);
        b.putBoolean("puzzle_hidden", puzzleHidden);
        return b;
    }
}
