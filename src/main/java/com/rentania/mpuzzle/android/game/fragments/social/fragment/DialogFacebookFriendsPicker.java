/*
 * Shows a grid of friends passed in through the arguments, with those already selected sorted to
 * the front, and lets the user search, toggle single friends or all of them, then confirm.
 * onCreate reads and sorts the lists and takes the parent fragment as the result listener.
 * onViewCreated binds the views and calls createAdapter last, because the adapter and its
 * selection callback need the recycler view and choose-all icon in place. Searching runs only on
 * the keyboard's search action, while typing merely shows or hides the clear button. Done hands
 * the adapter's current selection to the listener and dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.dialog.ContentDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFriendsPicker;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.display.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DialogFacebookFriendsPicker extends ContentDialogFragment
{
	public interface FriendsPickedListener
	{
		/**
		 * Receives the adapter's selection at the moment Done is pressed.
		 */
		void onFriendsPicked(ArrayList<SoUserFriend> chosenFriends);
	}

	/**
	 * Bundle keys written by createBundle and read back in onCreate and onViewCreated.
	 */
	public static String FRIENDS = "friends";
	public static String SELECTED_FRIENDS = "selected_friends";
	public static String USE_TYPE = "type";
	/**
	 * Any use type other than TYPE_INVITE gets the ask titles and button text in onViewCreated.
	 */
	public static final int TYPE_INVITE = 1;
	public static final int TYPE_ASK = 2;

	private RecyclerView mFriendsView;
	private AdapterFriendsPicker mAdapter;
	private ArrayList<SoUserFriend> mFriends;
	private ArrayList<SoUserFriend> mSelectedFriends;
	private FriendsPickedListener mListener;

	private ImageView mChooseAllIcon;
	private EditText mSearchBar;
	private GridLayoutManager mLayoutManager;
	private ImageView mClearBtn;

	/**
	 * The selection callback keeps the choose-all icon marked only while the adapter reports every
	 * friend selected, so single toggles and the choose-all control stay in agreement.
	 */
	private void createAdapter()
	{
		mAdapter = new AdapterFriendsPicker(mFriendsView, mFriends, mSelectedFriends);
		mAdapter.setListener(new AdapterFriendsPicker.SelectionListener()
		{
			@Override
			public void onSelectionChanged()
			{
				mChooseAllIcon.setSelected(mAdapter.isAllSelected());
			}
		});

		// The same column count drives the decoration's first-row and column checks.
		final int columns_count = getResources().getInteger(R.integer.popup_friends_columns_count);
		mLayoutManager = new GridLayoutManager(getContext(), columns_count);
		mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

		mFriendsView.addItemDecoration(getDecoration());
		mFriendsView.setLayoutManager(mLayoutManager);
		mFriendsView.setAdapter(mAdapter);
	}

	/**
	 * Offsets each cell by its grid position, e.g. with 3 columns positions 0 to 2 get the top
	 * gap, position 3 gets no left gap (3 % 3 = 0) and position 4 gets the item spacing on its
	 * left (4 % 3 = 1); every cell gets spacing below.
	 */
	private RecyclerView.ItemDecoration getDecoration()
	{
		return new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
			{
				// Fragment resources are only reachable while attached, so a detached fragment
				// leaves the offsets untouched.
				if(isAdded())
				{
					final int columns_count = getResources().getInteger(R.integer.popup_friends_columns_count);
					final int position = parent.getChildAdapterPosition(view);
					final int top_offset = position < columns_count ? (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_top_decoration_height) : 0;
					final int left_offset = (position % columns_count) > 0 ? (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_item_spacing) : 0;

					outRect.left = left_offset;
					outRect.top = top_offset;
					outRect.bottom = (int) getContext().getResources().getDimension(R.dimen.popup_friends_recycler_item_spacing);
				}
			}
		};
	}

	/**
	 * Packs both friend lists and the use type under the keys this dialog reads back.
	 */
	public static Bundle createBundle(ArrayList<SoUserFriend> friends, ArrayList<SoUserFriend> selected_friends, int use_type)
	{
		Bundle args = new Bundle();
		args.putParcelableArrayList(FRIENDS, friends);
		args.putParcelableArrayList(SELECTED_FRIENDS, selected_friends);
		args.putInt(USE_TYPE, use_type);
		return args;
	}

	/**
	 * The adapter exists only after createAdapter, which runs at the end of onViewCreated.
	 */
	private void performSearch()
	{
		if(null != mAdapter)
		{
			mAdapter.search(mSearchBar.getText().toString());
			updateClearBtnWithTextLength(mSearchBar.getText().length());
		}

	}

	private void updateClearBtnWithTextLength(int textLength)
	{
		if(textLength > 0)
		{
			mClearBtn.setVisibility(View.VISIBLE);
		}
		else
		{
			mClearBtn.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getRootLayoutId()
	{
		return isFullScreen() ? R.layout.fragment_wood_bg_content_full : R.layout.fragment_transpatent_content_dialog;
	}

	@Override
	protected boolean isFullScreen()
	{
		return !DeviceUtils.isTablet();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mFriends = getArguments().getParcelableArrayList(FRIENDS);
		mSelectedFriends = getArguments().getParcelableArrayList(SELECTED_FRIENDS);

		// selected friends go first
		Collections.sort(mFriends, new Comparator<SoUserFriend>() {
			@Override
			public int compare(SoUserFriend friend, SoUserFriend t1) {
				boolean contains = mSelectedFriends.contains(friend);
				if (contains) {
					return mSelectedFriends.contains(t1) ? 0 : -1;
				}

				contains = mSelectedFriends.contains(t1);
				if (contains) {
					return 1;
				}

				return 0;
			}
		});

		// The parent fragment must implement FriendsPickedListener or this cast throws; with no
		// parent the listener is null and Done only dismisses.
		mListener = (FriendsPickedListener) getParentFragment();
	}

	@Override
	public void onViewCreated(final View rootView, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(rootView, savedInstanceState);

		mFriendsView = (RecyclerView) rootView.findViewById(R.id.friends_view);
		mChooseAllIcon = (ImageView) rootView.findViewById(R.id.choose_all_btn);

		// Shared by the label and the icon: the icon's state is flipped first and the adapter is
		// then told to select or clear all to match it.
		final View.OnClickListener chooseAll =  new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mChooseAllIcon.setSelected(!mChooseAllIcon.isSelected());
				mAdapter.changeSelectionToAll(mChooseAllIcon.isSelected());
			}
		};

		rootView.findViewById(R.id.choose_all).setOnClickListener(chooseAll);
		mChooseAllIcon.setOnClickListener(chooseAll);
		mClearBtn = (ImageView) rootView.findViewById(R.id.clear_btn);
		mClearBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Emptying the text fires the text watcher, which only updates the clear button,
				// so the adapter's filter is reset separately below.
				mSearchBar.setText("");
				InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

				if(null != mAdapter)
				{
					mAdapter.clearSearch();
				}
				updateClearBtnWithTextLength(mSearchBar.getText().length());
			}
		});

		mSearchBar = (EditText) rootView.findViewById(R.id.search_bar);
		// Only the search action runs a query; other editor actions are left unhandled for the
		// default behaviour.
		mSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					performSearch();
					InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
					handled = true;
				}
				return handled;
			}
		});

		mSearchBar.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
				// Only the clear button reacts to typing; the list is filtered on the search
				// action alone.
				updateClearBtnWithTextLength(mSearchBar.getText().length());
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		final Button done = (Button) rootView.findViewById(R.id.done_btn);
		done.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Done always dismisses, whether or not a listener was found.
				if(null != mListener)
				{
					mListener.onFriendsPicked(mAdapter.getSelectedFriends());
				}
				dismiss();
			}
		});

		View closeButtonView = rootView.findViewById(R.id.close_button);
		// Not every root layout has a close button, so it is wired only when present.
		if(closeButtonView != null)
		{
			closeButtonView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					dismiss();
				}
			});
		}

		// Missing use type falls back to TYPE_INVITE.
		final int type = getArguments().getInt(USE_TYPE, TYPE_INVITE);
		final TextView title = (TextView) rootView.findViewById(R.id.title);
		title.setText(type == TYPE_INVITE ? R.string.friends_picker_invite_friends_title : R.string.extra_ask_dialog);
		done.setText(type == TYPE_INVITE ? R.string.friends_picker_invite_btn_title : R.string.extra_post);

		updateClearBtnWithTextLength(mSearchBar.getText().length());
		// Must stay after the views above are bound, since the adapter and decoration use them.
		createAdapter();
	}

	@Override
	protected int getContentLayoutId()
	{
		return R.layout.dialog_facebook_friends_picker;
	}

	@Override
	public String getDialogName()
	{
		return "DialogFacebookFriendsPicker";
	}
}
