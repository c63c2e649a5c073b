/*
 * Backs a grid of friends that the user picks by tapping, keeping the picked ones in a selection
 * list shared with the caller. The rows shown are either the full friend list or, after a search,
 * the subset whose names match a regular expression. getContentData chooses between the two, and
 * every count, bind and click reads through it. Each selection change, including the clear done by
 * a new search, is reported through OnFriendClickListener. Row size is computed from the parent
 * view's width on the first bind and reused after that.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import com.rentania.utils.ResUtils;
import com.rentania.utils.ViewUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdapterFriendsPicker extends RecyclerView.Adapter
{
	private ArrayList<SoUserFriend> mFriends;
	/**
	 * Holds the list passed to the constructor. Clearing, adding and removing here change that
	 * caller's list, and getSelectedFriends returns this same list.
	 */
	private ArrayList<SoUserFriend> mSelectedFriends;
	/**
	 * Null when no search is active. A non-null value, even if empty, means only search results
	 * are shown.
	 */
	private ArrayList<SoUserFriend> mFoundFriends;
	/**
	 * Cached row size in pixels. Zero means it has not been computed yet (see setItemSize).
	 */
	private int mItemWidth;
	private int mItemHeight;
	private View mParentView;
	private OnFriendClickListener mListener;
	
	public AdapterFriendsPicker(View parentView, ArrayList<SoUserFriend> friends, ArrayList<SoUserFriend> selectedFriends)
	{
		mParentView = parentView;
		mFriends = friends;
		mSelectedFriends = selectedFriends;
	}

	public void setListener(OnFriendClickListener listener)
	{
		mListener = listener;
	}
	
	/**
	 * Rebuilds the selection from the rows currently shown, so with a search active only the
	 * matches get selected. It notifies the whole list but not the listener.
	 */
	public void changeSelectionToAll(boolean selectAll)
	{
		mSelectedFriends.clear();
		ArrayList<SoUserFriend> data = getContentData();
		if (selectAll)
			mSelectedFriends.addAll(data);
		notifyDataSetChanged();
	}
	
	/**
	 * Compares only the count against the full friend list, not membership. A null list on either
	 * side gives false.
	 */
	public boolean isAllSelected()
	{
		if (mFriends != null && mSelectedFriends != null && mFriends.size() == mSelectedFriends.size())
			return true;
		return false;
	}
	
	public ArrayList<SoUserFriend> getSelectedFriends()
	{
		return mSelectedFriends;
	}
	
	public void search(String str)
	{
		// str is compiled as a regular expression, so characters such as '.' or '(' act as regex
		// syntax. An invalid pattern throws PatternSyntaxException before any state changes.
		Pattern pattern =  Pattern.compile(str);
		mFoundFriends = new ArrayList<SoUserFriend>();
		for (SoUserFriend friend : mFriends)
		{
			Matcher matcher = pattern.matcher(friend.getName());
			// find matches anywhere in the name, not only at its start.
			if (matcher.find())
			{
				mFoundFriends.add(friend);
			}
		}
		
		// Every search drops the previous selection and reports that through the listener.
		mSelectedFriends.clear();
		
		if (mListener != null)
			mListener.onSelectedFriendsChanged();

		notifyDataSetChanged();
	}
	
	public void clearSearch()
	{
		// Acts only when a search is active. The full list comes back and the selection is kept,
		// but the listener is still told.
		if (mFoundFriends != null)
		{
			mFoundFriends.clear();
			mFoundFriends = null;
			if (mListener != null)
				mListener.onSelectedFriendsChanged();
			notifyDataSetChanged();
		}
	}
	
	/**
	 * While mFoundFriends is non-null, search results take priority over the full list.
	 */
	private ArrayList<SoUserFriend> getContentData()
	{
		ArrayList<SoUserFriend> data = null;
		if (mFoundFriends != null)
			data = mFoundFriends;
		else
			data = mFriends;
		return data;
	}
	
	@Override
	public int getItemCount()
	{
		int res = 0;
		ArrayList<SoUserFriend> data = getContentData();
		if (data != null)
			res = data.size();
		return res;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int position)
	{
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friends_picker, parent, false);
		return new FriendHolder(root);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		final FriendHolder hold = (FriendHolder) holder;

		ArrayList<SoUserFriend> data = getContentData();
		SoUserFriend user = null;
		// Missing data or a position out of range leaves user null. bind then skips filling the
		// row but still attaches the click listener.
		if (data != null && position < data.size())
			user = data.get(position);

		boolean isChecked = false;
		if (mSelectedFriends != null)
			isChecked = mSelectedFriends.contains(user);

		hold.bind(user, isChecked, new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Re-reads the row at click time from whichever list is current, instead of using
				// the user captured at bind time.
				ArrayList<SoUserFriend> data = getContentData();
				SoUserFriend user = null;
				if (data != null && position < data.size())
				{
					user = data.get(position);
				}
				
				if (user != null)
				{
					boolean isChecked = false;
					if (mSelectedFriends.contains(user))
					{
						mSelectedFriends.remove(user);
						isChecked = false;
					}
					else
					{
						mSelectedFriends.add(user);
						isChecked = true;
					}
					// Only the checkbox state is updated directly. No adapter notify is made for a
					// single toggle.
					hold.checkbox.setSelected(isChecked);
					
					if (mListener != null)
						mListener.onSelectedFriendsChanged();
				}
			}
		});

		setItemSize(hold.root);
	}
	
	private void setItemSize(View view)
	{
		// Computed once from the parent's width and cached. Example: width 1000 px, 3 columns and
		// 20 px spacing give 2 gaps = 40, so the item width is (1000-40)/3 = 320 and the height is
		// 320/3 = 106.
		if (mItemWidth == 0 || mItemHeight == 0)
		{
			int columnsCount = ResUtils.getInstance().getResources().getInteger(R.integer.popup_friends_columns_count);
			int itemSpacing = (int) ResUtils.getInstance().getResources().getDimension(R.dimen.popup_friends_recycler_item_spacing);
			int dpDelta = itemSpacing * (columnsCount - 1);
			mItemWidth = (mParentView.getWidth() - dpDelta) / columnsCount;
			mItemHeight = mItemWidth / 3;
			
			setViewSize(view, mItemWidth, mItemHeight);
		}
		else
		{
			setViewSize(view, mItemWidth, mItemHeight);
		}
	}

	private void setViewSize(View view, int width, int height)
	{
		// Relies on the item having layout params, which inflate with a parent and attachToRoot
		// false supplies.
		ViewGroup.LayoutParams lParams = view.getLayoutParams();
		lParams.width = width;
		lParams.height = height;
		view.setLayoutParams(lParams);
	}

	static class FriendHolder extends RecyclerView.ViewHolder
	{
		private View root;
		private ImageView avatar;
		private TextView name;
		private ImageView checkbox;

		public FriendHolder(View itemView)
		{
			super(itemView);
			
			root = itemView;
			avatar = (ImageView) itemView.findViewById(R.id.avatar);
			name = (TextView) itemView.findViewById(R.id.name);
			checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
		}

		public void bind(SoUserFriend user, boolean isChecked, View.OnClickListener listener)
		{
			// The whole row and the checkbox share the same toggle listener.
			root.setOnClickListener(listener);
			checkbox.setOnClickListener(listener);
			
			if (user != null)
			{
				Picasso.get().load(user.getAvatar()).into(avatar);
				name.setText(user.getName());
				
				checkbox.setSelected(isChecked);
			}
		}
	}
	
	public interface OnFriendClickListener
	{
		public void onSelectedFriendsChanged();
	}
}
