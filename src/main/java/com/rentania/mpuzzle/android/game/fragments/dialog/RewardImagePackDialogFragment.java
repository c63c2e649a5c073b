/*
 * Shows the reward a player gets on a level-up: a dialog naming the unlocked product, with its
 * icon, and a Done button that leads to that product. The product goes in through the arguments
 * Bundle built by createBundle and is read back in onCreate before the view uses it. Done either
 * leaves the product code in static flags and steps back when a game is running, or opens the
 * product directly. When the dialog is destroyed for good and another level-up is still pending,
 * it queues the level-up dialog next.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.transaction.DialogTransactionParams;
import com.rentania.mpuzzle.android.commonlibrary.R;
import com.rentania.mpuzzle.android.user.level.LevelManager;
import com.rentania.mpuzzle.android.user.level.LevelProduct;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class RewardImagePackDialogFragment extends ConfirmBaseDialogFragment
{
	public static final String KEY_PRODUCT = "product";
	
	private LevelProduct mProduct;
	
	/**
	 * The caller must set this Bundle as the fragment's arguments before onCreate runs, because
	 * onCreate reads the product back from getArguments.
	 */
	public static Bundle createBundle(LevelProduct product)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_PRODUCT, product);
		return bundle;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getArguments();
		mProduct = (LevelProduct) extras.getSerializable(KEY_PRODUCT);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		
		// Skips rotation and activity shutdown, so the follow-up dialog is queued only when this
		// dialog really goes away while a level-up is still pending.
		if (!mActivity.isChangingConfigurations() && !mActivity.isFinishing()
				&& LevelManager.getInstance(mActivity).isNeedLevelUp())
		{
			DialogTransactionParams.Builder builder = new DialogTransactionParams.Builder();
			builder.setClass(LevelUpDialogFragment.class);
			mActivity.moveDialog(builder.build());
		}
	}
	
	@Override
	protected int getCenterViewLayoutId()
	{
		return R.layout.confirm_content_image;
	}
	
	@Override
	protected String getTitleText()
	{
		return getString(R.string.levelup_your_reward);
	}
	
	@Override
	protected int getDoneButtonTextId()
	{
		return R.string.reward_image_done;
	}
	
	@Override
	protected void onDonePressed(View view)
	{
		if (mActivity.isInGame())
		{
			// In a game the product page is not opened here; the product code is left in static
			// flags named for the puzzle selector's shop, and the activity moves back.
			BaseActivity.Flags.PUZZLE_SELECTOR_MOVE_SHOP = true;
			BaseActivity.Flags.PUZZLE_SELECTOR_SHOP_PRODUCT = mProduct.getCode();
			mActivity.moveBack();
		}
		else
		{
			mActivity.moveProduct(mProduct.getCode(), "LevelRewardPopup");
		}
		// Dismissed in both branches once navigation has been requested.
		dismiss();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{	
		super.onViewCreated(view, savedInstanceState);
		final TextView description = (TextView) view.findViewById(R.id.description);
		final ImageView img = (ImageView) view.findViewById(R.id.content_icon);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		
		description.setText(String.format("%s: %s", mActivity.getString(R.string.levelup_now_available), mProduct.getName()));
		
		// The progress bar is hidden only when the icon loads; onError is empty, so on a failed
		// load it stays shown.
		Picasso.get().load(mProduct.getIconUrl())
				  .into(img, new Callback()
				  {	
					@Override
					public void onSuccess()
					{
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onError(Exception e) {}
				  });
	}
}
