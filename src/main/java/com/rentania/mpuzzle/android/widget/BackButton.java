/*
 * Builds a clickable, focusable back button by inflating a layout into this LinearLayout, with a
 * label that comes from the XML text attribute or is changed later through setText and setColor.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.commonlibrary.R;

public class BackButton extends LinearLayout {

    private TextView mBackTv;

    public BackButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the returned view is this layout, so the lookup below searches
        // the newly inflated children.
        View view = inflater.inflate(R.layout.back_button_base, this, true);

        mBackTv = (TextView) view.findViewById(R.id.back_text_view);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BackButton, 0, 0);
        String text = typedArray.getString(R.styleable.BackButton_text);
        typedArray.recycle();

        // An absent or empty text attribute keeps whatever label the inflated layout already
        // defines.
        if(text != null && text.length() > 0) {
            mBackTv.setText(text);
        }

        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.top_bar_btn_bg);
    }

    public void setText(String text) {
        // A null argument keeps the current label, but an empty string still clears it.
        if(text == null)
            return;
        mBackTv.setText(text);
    }

    /**
     * The argument is a color resource ID, not a color value, and it is resolved against the text
     * view's context.
     */
    public void setColor(int colorRes) {
        mBackTv.setTextColor(ContextCompat.getColor(mBackTv.getContext(), colorRes));
    }
}
