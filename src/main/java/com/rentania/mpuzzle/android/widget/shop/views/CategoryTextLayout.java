/*
 * A plate that inflates the category_text_plate layout into itself from either constructor, so it
 * can be built from code or from XML.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.R;

/*
	Вью с категорией в магазине
 */

public class CategoryTextLayout extends RelativeLayout {
    /**
     * Each call adds another inflated copy as a child, so both constructors call it exactly once.
     */
    public void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.category_text_plate, this, true);
    }

    public CategoryTextLayout(Context context) {
        super(context);
        init();
    }

    public CategoryTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
