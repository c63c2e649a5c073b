/*
 * Shows a dialog listing social users; tapping one posts the given text through that user and
 * closes the dialog. The constructor builds the whole view at once, so the dialog is ready to show
 * as soon as it is created. The same items list feeds both the adapter and the click handler.
 */
package com.zaldaren.utils.social.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.utils.social.AbstractSocial;
import com.zaldaren.utils.social.SocialUser;
import com.zaldaren.utils.social.UserAdapter;

import java.util.List;

public class FriendsDialog extends Dialog {
	
	private static final String FRIENDS_TITLE = "Friends";
	
	private Context context;
	List<SocialUser> items;
	private AbstractSocial abstractSocial;
	String text;



	public FriendsDialog(Context context,
			AbstractSocial abstractSocial, List<SocialUser> items, String text) {
		super(context, android.R.style.Theme_Dialog);
		this.context = context;
		this.items = items;
		this.abstractSocial = abstractSocial;
		this.text = text;
		init();
	}
	
	private void init() {
		setContentView(R.layout.friends_dialog);
        final ListView view = (ListView) findViewById(R.id.friendsList);
        // The adapter shows items in list order, so a row's position indexes the same list in the
        // click handler below.
        view.setAdapter(new UserAdapter(context, abstractSocial, items));
        view.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			        items.get(position).postText(text);
					dismiss();
				
			}
		});
        setTitle(FRIENDS_TITLE);
        view.setBackgroundColor(Color.WHITE);
        // The cache hint matches the white background, so rows stay on white while scrolling.
        view.setCacheColorHint(Color.WHITE);
	}
		


}
