/*
 * Builds a card that inflates one of two layouts from its XML attributes and then lets callers
 * fill it with a remote image and a numeric amount. Both constructors run readAttributes, so the
 * image and amount views are bound before loadImage or setAmount is called.
 */
package com.rentania.mpuzzle.android.game.fragments.branedor;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentania.mpuzzle.android.DrawableRes;
import com.rentania.mpuzzle.android.IdRes;
import com.rentania.mpuzzle.android.LayoutRes;
import com.rentania.mpuzzle.android.StyleableRes;
import com.squareup.picasso.Picasso;

public class BraneDorCardView extends RelativeLayout {
    private ImageView image;
    private TextView amountView;

    public BraneDorCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Requests only layout_width, so it sits at index 0. If it is missing, the value defaults
        // to WRAP_CONTENT. A match_parent or wrap_content width arrives as its negative constant,
        // not in pixels.
        TypedArray layoutParams = getContext().obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_width
        });
        int layoutWidth = layoutParams.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
        layoutParams.recycle();

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableRes.BraneDorCardView);
        int type = attributes.getInt(StyleableRes.BraneDorCardView_purchase_type, 0);
        int imageWidth = attributes.getDimensionPixelSize(StyleableRes.BraneDorCardView_imageWidth, 0);
        attributes.recycle();

        // A purchase_type of 0, which is also the default when the attribute is absent, selects
        // the package layout. Any other value selects the coins layout.
        boolean isPackage = type == 0;
        int layoutId = isPackage ? LayoutRes.conversion_offer_card_package
                : LayoutRes.conversion_offer_card_coins;
        // Inflating with this as root attaches the children to the card, which is why the
        // findViewById calls below can find them.
        inflate(getContext(), layoutId, this);

        image = findViewById(IdRes.image);
        amountView = findViewById(IdRes.reward_amount);
        // Top margin of the amount is proportional to the card width
        MarginLayoutParams body_lp = (MarginLayoutParams) amountView.getLayoutParams();
        // With a 200px width the margin is (int)(200 * 0.08) = 16px. With wrap_content (-2) it is
        // (int)(-0.16), which is 0.
        body_lp.setMargins(0, (int) (layoutWidth * 0.08f), 0, 0);
        amountView.setLayoutParams(body_lp);

        // A zero or missing imageWidth keeps the layout's own image size. Only the package layout
        // gets a height, set at 70% of the width, so 100px wide gives 70px high.
        if(imageWidth > 0) {
            MarginLayoutParams imageLayoutParams = (MarginLayoutParams) image.getLayoutParams();
            imageLayoutParams.width = imageWidth;
            if (isPackage) {
                imageLayoutParams.height = (int) (imageWidth * 0.7f);
            }
            image.setLayoutParams(imageLayoutParams);
        }
    }

    public void loadImage(String url) {
        // A null url is ignored, and the image keeps whatever it showed before. Otherwise the
        // placeholder is shown while the image loads.
        if (url != null) {
            Picasso.get().load(url).placeholder(DrawableRes.puzzle_selector_empty_preview).into(image);
        }
    }

    public void setAmount(int amount) {
        amountView.setText(String.valueOf(amount));
    }

    public BraneDorCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }
}
