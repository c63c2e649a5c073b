/*
 * List adapter showing SocialUser rows, each with its name and a picture loaded by an ImageLoader
 * built from the application context and the social client. Without an explicit list it shows the
 * result of getFriends taken at construction. getView reuses row views through a ViewHolder kept
 * as the view's tag.
 */
package com.zaldaren.utils.social;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldaren.mpuzzle.android.commonlibrary.R;

import java.util.List;

public class UserAdapter extends BaseAdapter {
	private Context activity;
	private List<? extends SocialUser> listUser;
	private LayoutInflater inflater = null;
	private AbstractSocial abstractSocial;
	public ImageLoader imageLoader;

	public UserAdapter(Context activity, AbstractSocial social) {
		this(activity, social, social.getFriends());
	}

	public UserAdapter(Context activity, AbstractSocial social, List<? extends SocialUser> listUser) {
		this.activity = activity;
		this.listUser = listUser;
		this.abstractSocial = social;
		
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.activity.getApplicationContext(), social);
	}

	@Override
	public int getCount() {
		return listUser.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, so callers get an index rather than the SocialUser.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (vi == null) {
			vi = inflater.inflate(R.layout.friends_dialog_item, null);

			holder = new ViewHolder();

			holder.text = (TextView) vi.findViewById(R.id.text);
			holder.image = (ImageView) vi.findViewById(R.id.image);

			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		holder.text.setText((String) listUser.get(position).getName());
		// Storing the picture URL as the image view's tag records which URL a recycled view is now
		// meant to show before loading starts.
		holder.image.setTag(listUser.get(position).getPictureUrl());

		imageLoader.displayImage(listUser.get(position).getPictureUrl(), holder.image);
		Log.d("main", "CURRENT ITEM " + holder.text.getText());
		return vi;
	}

	public static class ViewHolder {
		public TextView text;
		public ImageView image;
	}
}
