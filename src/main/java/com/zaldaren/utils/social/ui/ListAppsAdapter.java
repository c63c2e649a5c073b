/*
 * Turns a list of ResolveInfo entries into plain text rows, each showing an app's label with its
 * icon to the left. A row passed back for reuse is kept, and every row is restyled on each call,
 * so a recycled view carries nothing over.
 */
package com.zaldaren.utils.social.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ListAppsAdapter extends BaseAdapter {
	
	private Context context;
	private List<ResolveInfo> resolveInfos;
	private PackageManager packageManager;
	
	
	public ListAppsAdapter(Context context, PackageManager packageManager, List<ResolveInfo> resolveInfos) {
		this.context = context;
		this.packageManager = packageManager;
		this.resolveInfos = resolveInfos;
	}

	@Override
	public int getCount() {
		return resolveInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return resolveInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position; no separate stable ids are kept.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
        if (view == null) {
            view = new TextView(context, null);
        }
        TextView textView = (TextView)view;
        textView.setTextAppearance(context,android.R.style.TextAppearance_Large_Inverse);
		ResolveInfo item = resolveInfos.get(position);
		Drawable drawable;
		// When activityInfo is set, the label and icon come from the package manager; otherwise
		// labelRes and icon are read as resource ids in this context.
		if (item.activityInfo != null) {
			textView.setText(item.loadLabel(packageManager));
			drawable = item.loadIcon(packageManager);
		}
		else {
			textView.setText(context.getText(item.labelRes));
			drawable = context.getResources().getDrawable(item.icon);
		}
	    textView.setGravity(Gravity.CENTER_VERTICAL);
	    // The padding in pixels scales with the user's text size: at a scaled density of 2.0 it is
	    // 18, used on all four sides and for the gap between icon and text.
	    int size = (int) (9 * context.getResources().getDisplayMetrics().scaledDensity);
	    textView.setCompoundDrawablePadding(size);
	    textView.setPadding(size, size, size, size);
		textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		return view;
	}
	

}
