/*
 * Shop display helpers. One styles a sale badge by discount tier, one computes the seconds left
 * until an offer's UTC end time using server time, and one formats such a span in its largest
 * whole unit with localized unit names.
 */
package com.rentania.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.server.ServerUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ShopUtils {
    private static final int SMALL_SALE_PERCENT = 25;
    private static final int AVERAGE_SALE_PERCENT = 65;

    /**
     * Tiers: 0 hides both views. Up to 25 uses the small badge with white text, up to 65 the
     * average badge with black text, and above 65 the big badge with white text; 30 gets the
     * average badge. Negative values fall into the small tier.
     */
    public static void initSale(int salePercent, ImageView imageSale, TextView priceText) {
        final Context context = imageSale.getContext();
        // Both views are shown and labelled first, so only the zero case has to hide them
        // afterwards.
        imageSale.setVisibility(View.VISIBLE);
        priceText.setVisibility(View.VISIBLE);
        priceText.setText(context.getString(R.string.sale_amount_decimal, salePercent));
        if (salePercent == 0) {
            imageSale.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else if (salePercent <= SMALL_SALE_PERCENT) {
            imageSale.setImageResource(R.drawable.bundle_sale_small);
            priceText.setTextColor(context.getResources().getColor(R.color.white));
        } else if (salePercent <= AVERAGE_SALE_PERCENT) {
            imageSale.setImageResource(R.drawable.bundle_sale_average);
            priceText.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            imageSale.setImageResource(R.drawable.bundle_sale_big);
            priceText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Seconds from the server clock to the given UTC "yyyy-MM-dd HH:mm:ss" time. The result is
     * negative once that time has passed, and 0 for empty or unparsable input.
     */
    public static long getRestSeconds(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            final SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            long currentSeconds = ServerUtils.getServerTime();
            final long expiredSeconds = inputDateFormat.parse(date).getTime() / 1000;
            return expiredSeconds - currentSeconds;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Truncates to the largest unit reached: 45 gives seconds, 5400 gives 1 hour, and 200000 gives
     * 2 days (via 3333 minutes and 55 hours). Negative input stays in seconds.
     */
    public static String formatRestSeconds(long restSeconds) {
        if (restSeconds < 60) {
            return String.format("%s %s", restSeconds, ResUtils.getInstance().getString(R.string.timer_view_seconds).toLowerCase());
        }
        long cur = restSeconds / 60;
        if (cur < 60) {
            return String.format("%s %s", cur, ResUtils.getInstance().getString(R.string.timer_view_minutes).toLowerCase());
        }
        cur /= 60;
        if (cur < 24) {
            return String.format("%s %s", cur, ResUtils.getInstance().getString(R.string.timer_view_hours).toLowerCase());
        }
        cur /= 24;

        return String.format("%s %s", cur, ResUtils.getInstance().getString(R.string.timer_view_days_short).toLowerCase());
    }
}
