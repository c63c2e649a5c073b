/*
 * Shows the info_page layout as an InfoActivity screen, sends Back to WelcomeActivity, and passes
 * the created_by text through updateText once the base content has been built.
 */
package com.zaldaren.mpuzzle.android.activities;

import android.view.View;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;

public class AboutActivity extends InfoActivity {
	@Override
	protected int getLayoutContentId() {
		return R.layout.info_page;
	}

	@Override
	public void onBackPressed() {
		goToScreen(WelcomeActivity.class);
	}

	@Override
	protected void onCreateContent(View view) {
		super.onCreateContent(view);
		TextView tv = (TextView)view.findViewById(R.id.created_by);
		String createdBy = updateText(tv.getText().toString());
		tv.setText(createdBy);
	}
}
