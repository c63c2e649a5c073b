/*
 * Fills a reward card's content stub with a coin or magnet layout and arranges the coin views
 * inside it. initCoinContent chooses the layout from the card type and inflates it. It then does
 * one of three things: spreads a few coins along an arc, inflates coin columns and moves them into
 * place, or scatters coins at random offsets and hides them for later. Last, it writes the amount
 * into the card's text view. getCoinCardType turns an amount into a type. The shared coinsToFlyIds
 * and flashIds arrays are the view ids that RewardAnimations later looks up on the same card.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.DimenResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.AppContext;
import com.rentania.utils.ViewUtils;

import java.util.Random;

public class CoinCardHelper {
	/**
	 * getCoinCardType never returns MAGIC_CARD; that branch of initCoinContent runs only when a
	 * caller passes it in.
	 */
	public enum CoinCardType {FAN, COLUMN, BAG, DOUBLEBAG, BOX, DOUBLEBOX, MAGIC_CARD}

	/**
	 * Twenty coin stub ids. Their index also selects the fan position and the column dimensions in
	 * inflateCoinColumns.
	 */
	public static int[] coinsToFlyIds = new int[] {AppResourceIds.coin_1, AppResourceIds.coin_2, AppResourceIds.coin_3, AppResourceIds.coin_4, AppResourceIds.coin_5, AppResourceIds.coin_6, AppResourceIds.coin_7, AppResourceIds.coin_8, AppResourceIds.coin_9, AppResourceIds.coin_10, AppResourceIds.coin_11, AppResourceIds.coin_12, AppResourceIds.coin_13, AppResourceIds.coin_14, AppResourceIds.coin_15, AppResourceIds.coin_16, AppResourceIds.coin_17, AppResourceIds.coin_18, AppResourceIds.coin_19, AppResourceIds.coin_20};
	public static int[] flashIds = new int[] {AppResourceIds.flash_1, AppResourceIds.flash_2, AppResourceIds.flash_3, AppResourceIds.flash_4, AppResourceIds.flash_5, AppResourceIds.flash_6, AppResourceIds.flash_7, AppResourceIds.flash_8, AppResourceIds.flash_9, AppResourceIds.flash_10, AppResourceIds.flash_11, AppResourceIds.flash_12, AppResourceIds.flash_13, AppResourceIds.flash_14, AppResourceIds.flash_15, AppResourceIds.flash_16, AppResourceIds.flash_17, AppResourceIds.flash_18, AppResourceIds.flash_19, AppResourceIds.flash_20};
	
	/**
	 * Inflates each coin stub found in the column layout and moves it by the X and Y dimension
	 * resources at the same index. The dimension arrays have eight entries, so the layout may only
	 * hold stubs for the first eight coin ids.
	 */
	private static void inflateCoinColumns(View container) {
    	int[] coinColunmTranslationXIds = {
        		DimenResourceIds.coin_column_1_trans_x,
        		DimenResourceIds.coin_column_2_trans_x,
        		DimenResourceIds.coin_column_3_trans_x,
        		DimenResourceIds.coin_column_4_trans_x,
        		DimenResourceIds.coin_column_5_trans_x,
        		DimenResourceIds.coin_column_6_trans_x,
        		DimenResourceIds.coin_column_7_trans_x,
        		DimenResourceIds.coin_column_8_trans_x,
        };
    	
    	int[] coinColunmTranslationYIds = {
    			DimenResourceIds.coin_column_1_trans_y,
    			DimenResourceIds.coin_column_2_trans_y,
    			DimenResourceIds.coin_column_3_trans_y,
    			DimenResourceIds.coin_column_4_trans_y,
    			DimenResourceIds.coin_column_5_trans_y,
    			DimenResourceIds.coin_column_6_trans_y,
    			DimenResourceIds.coin_column_7_trans_y,
    			DimenResourceIds.coin_column_8_trans_y,};
    	
        for (int i = 0; i < coinsToFlyIds.length; ++i) {
			ViewStub columnStub = (ViewStub)container.findViewById(coinsToFlyIds[i]);
			// Ids that are not present in this layout are skipped.
			if (columnStub != null) {
				View column = columnStub.inflate();
				float translX = AppContext.getInstance().getDimension(column.getContext(), coinColunmTranslationXIds[i]);
				column.setTranslationX(translX);
				float translY = AppContext.getInstance().getDimension(column.getContext(), coinColunmTranslationYIds[i]);
				column.setTranslationY(translY);
			}
		}
    }
	
	/**
	 * Places up to five coins on a circle centred on the origin and removes the other coin stubs.
	 * The radius is roundWidth / 3 in integer division: a roundWidth of 100 gives a radius of 33
	 * and an offsetY of 24.75, which shifts the whole fan down.
	 */
	private static void arrangeFanCoins(ViewGroup container, int roundWidth, int roundFan) {
        final float circleRadius = roundWidth / 3;
        final float offsetY = circleRadius * 3 / 4.0f;
        
        int shownFans = 5;
        int degreesStep = 20;
        int count = Math.min(roundFan, shownFans); 
        
        float startPosition = -90.0f; 
        // This is half of the fan's spread, so the angles are centred on startPosition. With count
        // 3 and 20-degree steps, circleStartAngle is 20 and the coins sit at -110, -90 and -70
        // degrees.
        float circleStartAngle = (count - 1) * degreesStep / 2.0f;
        
		for (int i = 0; i < count; ++i) {
			float x = 0, y = 0;
        	float posAngle = i * degreesStep - circleStartAngle + startPosition;
			PointF fanTransl = MathUtils.getCirclePoint(x, y, circleRadius, posAngle);			
			// Precondition: the layout holds a stub for each of the first count ids.
			ViewStub viewStub = (ViewStub)container.findViewById(coinsToFlyIds[i]);
			View view = viewStub.inflate();
			view.setVisibility(View.VISIBLE);
			view.setTranslationX(fanTransl.x);
			view.setTranslationY(fanTransl.y + offsetY);					
		}
		
		// Removes every later id from the container so only the fanned coins stay in the layout;
		// an amount of 3 removes ids 4 to 20.
		for (int i = count; i < coinsToFlyIds.length; ++i) {
			View view = container.findViewById(coinsToFlyIds[i]);
			//remove stub
			if (view != null)
				container.removeView(view);
		}
	}
	
	/**
	 * Inflates every coin stub found under container and offsets each one at random. If valueRange
	 * is R pixels (30dp), nextInt gives 0 to R-1, and subtracting R/2 gives -R/2 to R/2-1. The
	 * Random is seeded with the current time.
	 */
	private static void scatterCoins(View container) {
    	final int valueRange = ViewUtils.dpToPx(30);
    	final float x = 0, y = 0;
    	
		Random rnd = new Random(System.currentTimeMillis());
		
    	for (int coinResId : coinsToFlyIds) {
			final ViewStub avatarStub = (ViewStub)container.findViewById(coinResId);
			if (avatarStub != null) {
		        final View coin = avatarStub.inflate();				        
		        float coinX = rnd.nextInt(valueRange) - valueRange / 2;
		        float coinY = rnd.nextInt(valueRange) - valueRange / 2;
		        coin.setTranslationX(x + coinX);
		        coin.setTranslationY(y + coinY);
		        // The coin stays hidden until prepareCoinsToFly in RewardAnimations makes
		        // non-visible coins visible and fades them in.
		        coin.setVisibility(View.INVISIBLE);
			}
		}
	}
	
    /**
     * Each threshold is exclusive at the top: 9 gives FAN, 10 gives COLUMN, 499 gives DOUBLEBAG,
     * and 1000 or more gives DOUBLEBOX. Negative amounts give FAN.
     */
    public static CoinCardType getCoinCardType(int coinAmount) {
    	if (coinAmount < 10)
    		return CoinCardType.FAN;
    	if (coinAmount < 50)
    		return CoinCardType.COLUMN;
    	if (coinAmount < 100)
    		return CoinCardType.BAG;
    	if (coinAmount < 500)
    		return CoinCardType.DOUBLEBAG;
    	if (coinAmount < 1000)
    		return CoinCardType.BOX;
    	return CoinCardType.DOUBLEBOX;	
    }

	/**
	 * roundSizeDimen is a dimension resource id; it is resolved to pixels and used only by the fan
	 * layout. The content stub must still be in the card, so this can run only once per card.
	 */
	public static void initCoinContent(ViewGroup card, int roundSizeDimen, CoinCardType type, int amount) {
		ViewStub contentStub = (ViewStub)card.findViewById(AppResourceIds.content_stub);	
		int size = (int)AppContext.getInstance().getDimension(card.getContext(), roundSizeDimen);
		
		ViewGroup coinsContent = null;
		switch (type) {
		case FAN:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_1);
			coinsContent = (ViewGroup)contentStub.inflate();
			// For the fan, the amount is the number of coins, capped at five.
			arrangeFanCoins(coinsContent, size, amount);
			break;
		case COLUMN:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_10);
			coinsContent = (ViewGroup)contentStub.inflate();
			inflateCoinColumns(coinsContent);
			break;
		case BAG:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_50);
			coinsContent = (ViewGroup)contentStub.inflate();
			// This case and the ones after it scatter over the whole card, not over the inflated
			// content, so coin stubs anywhere in the card get inflated.
			scatterCoins(card);
	    	break;
		case DOUBLEBAG:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_500);
			coinsContent = (ViewGroup)contentStub.inflate();
			scatterCoins(card);
	    	break;
		case BOX:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_1000);
			coinsContent = (ViewGroup)contentStub.inflate();
			scatterCoins(card);
	    	break;
		case DOUBLEBOX:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_max);
			coinsContent = (ViewGroup)contentStub.inflate();
			scatterCoins(card);
			break;
		// MAGIC_CARD reuses the BOX layout.
		case MAGIC_CARD:
			contentStub.setLayoutResource(ViewIdResources.dialog_card_coins_1000);
			coinsContent = (ViewGroup)contentStub.inflate();
			scatterCoins(card);
			break;
		}
    	// Each content layout must contain a card_text view.
    	TextView tvCoins = (TextView)coinsContent.findViewById(AppResourceIds.card_text);
    	tvCoins.setText(String.valueOf(amount));
	}
	
	/**
	 * Works like the coin path but with the magnet layout. Here the scatter covers only the
	 * inflated magnet content.
	 */
	public static void initMagnetsContent(ViewGroup card, int amount) {
		ViewStub contentStub = (ViewStub)card.findViewById(AppResourceIds.content_stub);		
		contentStub.setLayoutResource(ViewIdResources.dialog_card_magnets);
		ViewGroup magnetsContent = (ViewGroup)contentStub.inflate();
		scatterCoins(magnetsContent);
		
		TextView tvMagnets = (TextView)magnetsContent.findViewById(AppResourceIds.card_text);
		tvMagnets.setText(String.valueOf(amount));
	}
}
