/*
 * A text view that runs every text it receives through SpannableHelper.fromText with the view's
 * own context, then stores the result as a spannable buffer no matter which buffer type the caller
 * passed.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavo.sdk.internal.SpannableHelper;

public class TextViewWithImages extends AppCompatTextView
{
    public TextViewWithImages(Context context, AttributeSet attrs, int defStyle) 
    {
        super(context, attrs, defStyle);
    }
    
    public TextViewWithImages(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public TextViewWithImages(Context context) 
    {
        super(context);
    }
    
    @Override
    public void setText(CharSequence text, BufferType type)
    {
        // The caller's buffer type is ignored, so whatever spans the helper returns stay attached
        // to the stored text.
        super.setText(SpannableHelper.fromText(text, getContext()), BufferType.SPANNABLE);
    }

}
