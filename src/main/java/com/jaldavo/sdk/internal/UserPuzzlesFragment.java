/*
 * Shows one user's puzzles in a grid, with that user's name, profile picture and a message for an
 * empty list. Arguments built by createArguments are read back in readArguments, and the user ID
 * and hidden flag then go into the module that injects this fragment. createView keeps the binding
 * that onViewCreated and addPuzzles use later.
 */
package com.jaldavo.sdk.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedType;

public class UserPuzzlesFragment extends FragmentFeedPuzzles implements View.OnClickListener {

    /**
     * The keys "id", "name" and "puzzle_hidden" must match the ones read in readArguments.
     */
    public static Bundle createArguments(String userId, String userName, boolean puzzleHidden) {
        Bundle args = new Bundle();
        args.putString("id", userId);
        args.putString("name", userName);
        args.putBoolean("puzzle_hidden", puzzleHidden);
        return args;
    }

    private boolean puzzleHidden;
    private String userId;
    private String userName;

    private UserPuzzlesBinding binding;
    /**
     * Takes the part before the first space: "Ann Lee" gives "Ann", and null gives an empty
     * string. A name made only of spaces splits into an empty array, so the whole name is
     * returned.
     */
    private String getFirstName() {
        if (userName == null) {
            return "";
        } else {
            String[] fullName = userName.split(" ");
            if (fullName.length > 0) {
                return fullName[0];
            } else {
                return userName;
            }
        }
    }

    @Override
    protected void configureTopBar(TopBarPresenter2 presenter) {
        super.configureTopBar(presenter);

        activity.hideTopBar();
    }

    @Override
    public boolean allowsBack() {
        return false;
    }

    /**
     * Reads userId and puzzleHidden, so readArguments must already have run, or the module gets
     * null and false.
     */
    @Override
    protected void injectDependencies() {
        ((ComponentHolder) requireContext().getApplicationContext())
                .createPaymentModule(new FreeNetworkModule(ComponentFactory2.from(this),
                        userId, puzzleHidden, getChildFragmentManager(), this))
                .inject(this);
    }

    @Override
    protected void readArguments() {
        feedType = FeedType.USER_PUZZLES;
        userId = getArguments().getString("id");
        userName = getArguments().getString("name");
        puzzleHidden = getArguments().getBoolean("puzzle_hidden");
    }

    @Override
    protected View createView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = UserPuzzlesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new GridSpacingItemDecoration(getContext(), getSpanCount());
    }

    @Override
    public PuzzleListAdapter createAdapter() {
        PuzzleListAdapter puzzleListAdapter = new PuzzleListAdapter(getContext());
        puzzleListAdapter.setItemsEnabled(false);
        puzzleListAdapter.setState(puzzleHidden
                ? PuzzleListAdapter.FooterVisibility.HIDDEN
                : PuzzleListAdapter.FooterVisibility.OPENED);
        return puzzleListAdapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CommonViewIds.back_btn) {
            navigation.back();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backBtn.setOnClickListener(this);
        binding.nameText.setText(userName);
        // Loads the picture from the Facebook Graph API by user ID; the placeholder shows until
        // the picture loads, and stays if loading fails.
        String profileUrl = String.format("https://graph.facebook.com/%s/picture?type=large", userId);
        Picasso.get()
                .load(profileUrl)
                .placeholder(TopBarDrawables.top_bar_fb_avatar_default)
                .into(binding.avatarImage);

        // The empty-list message is formatted with getFirstName(), so a null name puts an empty
        // string into it.
        binding.zeroPuzzlesText.setText(String.format(getString(FeedStrings.feed_user_zero_puzzles), getFirstName()));
    }

    @Override
    public void addPuzzles(boolean updateError, @NotNull List<Puzzle> items) {
        super.addPuzzles(updateError, items);
        // Visibility follows the adapter's item count after super.addPuzzles, not the size of this
        // batch.
        binding.zeroPuzzlesText.setVisibility(adapter.getItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getScreenName() {
        return "FriendsPage";
    }
}
