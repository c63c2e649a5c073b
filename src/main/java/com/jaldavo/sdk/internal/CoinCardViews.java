/*
 * Fills a card dialog with a coin or magnet graphic. getStyleForCount puts an amount into a
 * CoinStyle bucket. showCoins or showMagnets then inflates the matching layout into the card's
 * content ViewStub, places the coin views inside it as a fan, a column or a random scatter, and
 * writes the number into the card text. Coin positions are driven by the shared static coinStubIds
 * array, which starts empty, so the layout helpers place nothing until it holds stub ids.
 */
package com.jaldavo.sdk.internal;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import java.util.Random;

/**
 * 卡片弹窗中金币视图的布局
 */
public class CoinCardViews {

    /**
     * Ids of the coin ViewStubs that every layout helper looks up; shared by all cards and empty
     * at first.
     */
    public static int[] coinStubIds = {};
    public static int[] extraStubIds = {};

    /**
     * Upper bounds are exclusive: 9 gives FAN, 10 gives COLUMN, 100 gives DOUBLEBAG, 999 gives
     * BOX, and 1000 or more gives DOUBLEBOX. Zero and negative counts give FAN, and MAGIC_CARD is
     * never returned here.
     */
    public static CoinStyle getStyleForCount(int count) {
        if (count < 10) {
            return CoinStyle.FAN;
        } else if (count < 50) {
            return CoinStyle.COLUMN;
        } else if (count < 100) {
            return CoinStyle.BAG;
        } else if (count < 500) {
            return CoinStyle.DOUBLEBAG;
        } else if (count < 1000) {
            return CoinStyle.BOX;
        } else {
            return CoinStyle.DOUBLEBOX;
        }
    }

    /**
     * ViewStub.inflate replaces the stub in its parent, so on a second call for the same container
     * the content_stub lookup returns null and the method throws; each container can be filled
     * once.
     */
    public static void showCoins(ViewGroup cardContainer, int count, CoinStyle style,
                                 int cardNumber) {
        final ViewStub contentStub = (ViewStub) cardContainer.findViewById(CardIds.content_stub);
        int distance = (int) AppContextHolder.getInstance()
                .getDimension(cardContainer.getContext(), count);
        ViewGroup content = null;
        // The last five cases differ only in layout resource, and MAGIC_CARD reuses the BOX
        // layout. Each of them scatters over the whole cardContainer, whose findViewById also
        // reaches the content that was just inflated.
        switch (style) {
            case FAN:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_1);
                content = (ViewGroup) contentStub.inflate();
                layoutFanCoins(content, distance, cardNumber);
                break;
            case COLUMN:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_10);
                content = (ViewGroup) contentStub.inflate();
                layoutColumnCoins(content);
                break;
            case BAG:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_50);
                content = (ViewGroup) contentStub.inflate();
                scatterCoins(cardContainer);
                break;
            case DOUBLEBAG:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_500);
                content = (ViewGroup) contentStub.inflate();
                scatterCoins(cardContainer);
                break;
            case BOX:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_1000);
                content = (ViewGroup) contentStub.inflate();
                scatterCoins(cardContainer);
                break;
            case DOUBLEBOX:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_max);
                content = (ViewGroup) contentStub.inflate();
                scatterCoins(cardContainer);
                break;
            case MAGIC_CARD:
                contentStub.setLayoutResource(ViewResourceIds.dialog_card_coins_1000);
                content = (ViewGroup) contentStub.inflate();
                scatterCoins(cardContainer);
                break;
        }
        // Every enum case assigns content, so it is non-null here; the card text shows cardNumber,
        // not count.
        final TextView cardText = (TextView) content.findViewById(CardIds.card_text);
        cardText.setText(String.valueOf(cardNumber));
    }

    private static void layoutColumnCoins(View content) {
        int[] columnXDimenIds = {
                DimenRes3.coin_column_1_trans_x,
                DimenRes3.coin_column_2_trans_x,
                DimenRes3.coin_column_3_trans_x,
                DimenRes3.coin_column_4_trans_x,
                DimenRes3.coin_column_5_trans_x,
                DimenRes3.coin_column_6_trans_x,
                DimenRes3.coin_column_7_trans_x,
                DimenRes3.coin_column_8_trans_x,};
        int[] columnYDimenIds = {
                DimenRes3.coin_column_1_trans_y,
                DimenRes3.coin_column_2_trans_y,
                DimenRes3.coin_column_3_trans_y,
                DimenRes3.coin_column_4_trans_y,
                DimenRes3.coin_column_5_trans_y,
                DimenRes3.coin_column_6_trans_y,
                DimenRes3.coin_column_7_trans_y,
                DimenRes3.coin_column_8_trans_y,};
        // pos advances even when a stub is missing, so each stub id stays paired with its own X/Y
        // dimension pair; coinStubIds may hold at most eight ids.
        int pos = 0;
        for (int stubId : coinStubIds) {
            final ViewStub stub = (ViewStub) content.findViewById(stubId);
            if (stub != null) {
                final View stubContent = stub.inflate();
                stubContent
                        .setTranslationX(
                                AppContextHolder.getInstance().getDimension(stubContent.getContext(),
                                        columnXDimenIds[pos]));
                stubContent
                        .setTranslationY(
                                AppContextHolder.getInstance().getDimension(stubContent.getContext(),
                                        columnYDimenIds[pos]));
            }
            pos++;
        }
    }

    private static void layoutFanCoins(ViewGroup content, int distance, int count) {
        // Worked example: a distance of 90 becomes a radius of 30 and a vertical shift of 22.5.
        // With a third argument of 3, three coins are placed at -110, -90 and -70, 20 apart and
        // centred on -90.
        distance = distance / 3;
        float verticalTrans = 0.75F * distance;
        int maxCoins = Math.min(count, 5);
        float start = -90;
        int angle = 20;
        // angle*(maxCoins-1) is always even, so the integer halving loses nothing; for 5 coins the
        // fan starts at -130.
        float left = start - angle * (maxCoins - 1) / 2;
        for (int i = 0; i < maxCoins; i++) {
            float currentAngle = left + angle * i;
            PointF endPoint = MathUtils2.pointOnCircle(0, 0, distance, currentAngle);
            // The first min(count, 5) entries of coinStubIds must exist as stubs in content, or
            // this indexing or the inflate call throws.
            final ViewStub stub = (ViewStub) content.findViewById(coinStubIds[i]);
            final View stubContent = stub.inflate();
            stubContent.setVisibility(View.VISIBLE);
            stubContent.setTranslationX(endPoint.x);
            stubContent.setTranslationY(endPoint.y + verticalTrans);
        }
        // Stubs beyond the fan are removed from content, so they are never inflated.
        for (int i = maxCoins; i < coinStubIds.length; i++) {
            final View stubContent = content.findViewById(coinStubIds[i]);
            if (stubContent != null) {
                content.removeView(stubContent);
            }
        }
    }

    /**
     * The same one-shot content stub rule as in showCoins applies; the magnets layout is scattered
     * within its own inflated content.
     */
    public static void showMagnets(ViewGroup cardContainer, int magnetCount) {
        final ViewStub contentStub = (ViewStub) cardContainer.findViewById(CardIds.content_stub);
        contentStub.setLayoutResource(ViewResourceIds.dialog_card_magnets);
        ViewGroup content = (ViewGroup) contentStub.inflate();
        scatterCoins(content);
        final TextView cardText = (TextView) content.findViewById(CardIds.card_text);
        cardText.setText(String.valueOf(magnetCount));
    }

    private static void scatterCoins(View content) {
        final int distance = ViewLocationUtils.dpToPx(30);
        final Random random = new Random(System.currentTimeMillis());
        for (int stubId : coinStubIds) {
            final ViewStub stub = (ViewStub) content.findViewById(stubId);
            if (stub == null) {
                continue;
            }
            final View stubContent = stub.inflate();
            int x = random.nextInt(distance);
            int y = random.nextInt(distance);
            // Shifts the range 0..distance-1 so it is centred on zero: if dpToPx returns 60,
            // offsets run from -30 to 29.
            x -= distance / 2;
            y -= distance / 2;
            stubContent.setTranslationX(x);
            stubContent.setTranslationY(y);
            stubContent.setVisibility(View.INVISIBLE);
        }
    }

    public enum CoinStyle {
        FAN,
        COLUMN,
        BAG,
        DOUBLEBAG,
        BOX,
        DOUBLEBOX,
        MAGIC_CARD
    }
}
