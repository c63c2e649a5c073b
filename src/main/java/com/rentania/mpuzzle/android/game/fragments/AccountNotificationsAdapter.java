/*
 * Adapts a list of notifications to list rows. Each row shows a relative creation time, an
 * optional picture with the text wrapped around it, a title and icon chosen by the notification
 * type, a close button, and an unread marker. Rows are recycled through a ViewHolder filled by
 * ButterKnife. getView rebinds every click listener on each call, so a reused row never keeps an
 * earlier notification's action. Closing a notification hides it, saves it through the main
 * activity's data controller and removes it from NotificationManager. The unread marker is cleared
 * two seconds after the row is bound, which also flags the notification as viewed.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.NavigationListener;
import com.rentania.mpuzzle.android.api.model.legacy.Notification;
import com.rentania.mpuzzle.android.api.model.legacy.NotificationType;
import com.rentania.utils.NotificationManager;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AccountNotificationsAdapter extends BaseAdapter{

	/**
	 * adjustText appends the tab string below to any text shorter than this many characters once
	 * control characters are stripped.
	 */
	private int CHINESE_LOCAL_MIN_CHARS_SIZE = 30;
	private String CHINESE_LOCAL_MIN_CHARS_FIX = "\t\t\t\t\t\t\t\t\t";
	
	/**
	 * setNotificationsList replaces this list rather than mutating it, and getNotificationList
	 * returns the live list, not a copy.
	 */
	private List<Notification> mNotificationsList = new ArrayList<Notification>(); 
	private FragmentLikeActivity mActivity;
	private LayoutInflater mInflater;
	private NavigationListener mNavigation;
	private Picasso mPicasso;
	
	/**
	 * The number of text lines beside the picture comes from this height (picture height plus text
	 * margin). Their indent comes from mLearningMarginRight (picture width plus text margin).
	 */
	private int mLearningMarginTop;
	private int mLearningMarginRight;
	
	public AccountNotificationsAdapter(FragmentLikeActivity p_activity, NavigationListener navigation) {
		mActivity = p_activity;
		mNavigation = navigation;
		mInflater = LayoutInflater.from(p_activity);
		mPicasso = Picasso.get();
		
	    int pictureWidth = mActivity.getResources().getDimensionPixelSize(R.dimen.puzzle_market_icon_picture_width);
	    int pictureHeight = mActivity.getResources().getDimensionPixelSize(R.dimen.puzzle_market_icon_picture_height);
	    int textLeftMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.account_notification_text_margin);
	    
	    mLearningMarginTop = pictureHeight + textLeftMargin;
	    mLearningMarginRight = pictureWidth + textLeftMargin;
	}
	

	public void setNotificationsList(List<Notification> list) {
		// Copies the caller's list, so later edits to that list reach the adapter only through
		// another call.
		mNotificationsList = new ArrayList<Notification>();
		mNotificationsList.addAll(list);
		notifyDataSetChanged();
	}

	public List<Notification> getNotificationList() {
		return mNotificationsList;
	}
	
	@Override
	public int getCount() {
		return mNotificationsList.size();
	}

	@Override
	public Notification getItem(int p_position) {
		return mNotificationsList.get(p_position);
	}

	@Override
	public long getItemId(int p_position) {
		return p_position;
	}

	/**
	 * Requires mActivity to be a MainActivity, or the cast throws. The adapter's own list is left
	 * unchanged here.
	 */
	private void removeNotification(Notification p_item){

		p_item.setHideFlag(true);
		
		((MainActivity)mActivity).getDataController().updateNotification(p_item);
		
		NotificationManager.removeNotification(p_item);
	}

	@Override
	public View getView(int p_position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = mInflater.inflate(R.layout.account_notification_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}

		final Notification notification = getItem(p_position);
		holder.mId = notification.getId();
		
		Calendar ca = Calendar.getInstance();
		Date date = ca.getTime();
		// The creation time is treated as seconds and multiplied by 1000 to get milliseconds, e.g.
		// 1500 becomes 1500000.
		long val = Long.valueOf(notification.getCreatedAt());
		val *= 1000;
		
		// The third argument is the minimum resolution in milliseconds that DateUtils uses when
		// formatting the span.
		CharSequence timestamp = DateUtils.getRelativeTimeSpanString(val, date.getTime(), 262144L);
		holder.date.setText(timestamp);

		String avaImgUrl = notification.getImageUrl();
		// A non-empty image URL shows the picture container and indents the text around it. A null
		// or empty URL removes the container from the layout and sets the text without a margin.
		if (avaImgUrl != null && avaImgUrl.length() > 0) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			mPicasso.load(avaImgUrl).into(holder.image);
			
			setTextWithLearningMargin(holder.description, notification.getText());
			
		} else {
			holder.imageContainer.setVisibility(View.GONE);
			
			holder.description.setText(notification.getText());
		}

		holder.close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MusicManager.playClickClose();
				removeNotification(notification);
			}
		});
		
		
		// Types are matched in lower case against the enum names. With a null type, the click
		// listener, title and icon are cleared.
		if (notification.getType() != null) {
			String type = notification.getType().toLowerCase();
			// A product notification opens its product code and a discount opens the shop, both
			// logging a StoreOpened event. Any other type opens the notification's URL only when
			// the URL is non-empty.
			if (type.equals(NotificationType.product.toString())) {
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MusicManager.playClick();
						mNavigation.moveProduct(notification.getProductCode());
						BaseAnalyticsManager.sendLogEvent("StoreOpened", BaseAnalyticsManager.buildMapWithParams("Place", "Inner notification"));
					}
				});
				holder.icon.setImageResource(R.drawable.notification_shop_icon);
				holder.title.setText(R.string.notification_message_product);
			} else if (type.equals(NotificationType.discount.toString())) {
				holder.container.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MusicManager.playClick();
						mNavigation.moveShop();
						BaseAnalyticsManager.sendLogEvent("StoreOpened", BaseAnalyticsManager.buildMapWithParams("Place", "Inner notification"));
					}
				});
				holder.title.setText(R.string.notification_message_product);
				holder.icon.setImageResource(R.drawable.notification_shop_icon);
			} else {
				holder.container.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						MusicManager.playClick();
						String url = notification.getUrl();
						if (url == null || url.length() == 0)
							return;
						mActivity.openUrl(url);
					}
				});
				holder.title.setText(R.string.notification_message_information);
				holder.icon.setImageResource(R.drawable.notification_info_icon);
			}
		} else {
			holder.container.setOnClickListener(null);
			holder.title.setText("");
			holder.icon.setImageDrawable(null);
		}

		// A recycled row may still have a pending task for its earlier notification. It is
		// cancelled first, because otherwise it could hide this row's marker or flag the wrong
		// notification as viewed.
		if (holder.statusTask != null) {
			holder.statusHandler.removeCallbacks(holder.statusTask);
			holder.statusTask = null;
		}
		// An unviewed notification shows the marker and schedules its removal 2000 ms later on the
		// holder's handler. The task is stored so that a later rebind of the row can cancel it.
		if(!Boolean.valueOf(notification.getViewFlag())){
			holder.status.setVisibility(View.VISIBLE);

			Handler handler = holder.statusHandler;
			final ViewHolder viewHolder = holder;
			Runnable task = new Runnable() {
			    @Override
			    public void run() {
			    	viewHolder.status.setVisibility(View.INVISIBLE);
			    	notification.setViewFlag(true);
			    	
			    	NotificationManager.notificationDataWasChanged();
			    }
			};

			handler.postDelayed(task, 2000);
			holder.statusTask = task;
		}else{
			holder.status.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Derives how many lines sit beside the picture, e.g. a 130 px margin and a 40 px line height
	 * give ceil(3.25) = 4 lines indented by mLearningMarginRight.
	 */
	private void setTextWithLearningMargin(final TextView textView, final String text){
		
		final String adjustetText = adjustText(text);
		int lineHeight = textView.getLineHeight();
		int num = (int) Math.ceil((float)mLearningMarginTop / lineHeight);
		
		setTextWithLearningMargin(textView, adjustetText, num);
		final int learningLines = num;
		
		// after layout, extend the margin by one line if the text wraps just past the image
		textView.post(new Runnable(){

			@Override
			public void run() {
				int realLinesNumber = textView.getLineCount();
				// Handles only an overflow of exactly one line: with 4 indented lines and 5 laid
				// out, the span is rebuilt with 5 so the last line is indented too.
				if(realLinesNumber == learningLines + 1){
					setTextWithLearningMargin(textView, adjustetText, realLinesNumber);
				}
			}
			
		});
	}
	
	/**
	 * Removes every control character, then pads any shorter result with the fixed tab string, so
	 * text reaching the span is never empty.
	 */
	private String adjustText(String text){
		
		String fixedText = text.replaceAll("\\p{Cntrl}", ""); 
		if(fixedText.length() < CHINESE_LOCAL_MIN_CHARS_SIZE){
			return fixedText + CHINESE_LOCAL_MIN_CHARS_FIX;
		}
		return fixedText;
	}
	
	private void setTextWithLearningMargin(TextView textView, String text, final int lines){
		// LeadingMarginSpan2 applies the first-line indent of mLearningMarginRight to the first
		// `lines` lines of the paragraph. Later lines get no indent, and nothing is drawn in the
		// margin.
		final LeadingMarginSpan span = new LeadingMarginSpan.LeadingMarginSpan2()
		{
			@Override
			public int getLeadingMargin(boolean p_first)
			{
				return p_first ? mLearningMarginRight : 0;
			}

			@Override
			public void drawLeadingMargin(Canvas p_c, Paint p_paint, int p_x, int p_dir,
					int p_top, int p_baseline, int p_bottom,
					CharSequence p_text, int p_start, int p_end,
					boolean p_first, Layout p_layout)
			{
			}

			@Override
			public int getLeadingMarginLineCount()
			{
				return lines;
			}
		};

		SpannableString spannableString = new SpannableString(text);
		spannableString.setSpan(span, 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		textView.setText(spannableString);
	}

	/**
	 * Holds one row's view references, filled by ButterKnife from the row view, plus the id of the
	 * notification last bound and the pending marker task.
	 */
	public static class ViewHolder {
		public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
        
		@InjectView(R.id.account_notification_container)
		View container;
		
		@InjectView(R.id.status)
		View status;
		
		@InjectView(R.id.notification_icon)
		ImageView icon;
		
		@InjectView(R.id.account_notification_title)
		TextView title;
		
		@InjectView(R.id.account_notification_title2)
		TextView date;
		
		@InjectView(R.id.close)
		View close;

		@InjectView(R.id.notification_pack_icon_container)
		RelativeLayout imageContainer;
		
		@InjectView(R.id.notification_pack_icon)
		ImageView image;
		
		@InjectView(R.id.account_notification_text)
		TextView description;

		public String mId = "";

		/**
		 * Created on the thread that builds the holder, which is the thread running getView, so
		 * the marker task runs there.
		 */
		Handler statusHandler = new Handler();

		Runnable statusTask;

	}
}
