/*
 * Builds the view trees for each stage of the random-box card animation: cards parked off-screen,
 * stacked, fanned, laid out in a grid, a grid with a prompt or with one card enlarged, a lone
 * magic card, and a timer layout. Screen and card sizes are read once in the constructor. Each
 * layout places views at absolute pixel positions with setX and setY inside a FrameLayout whose
 * clipping is off. Methods that take cards add them to a new root, so every card must be detached
 * from any earlier parent first.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.randombox;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinCardHelper;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.AppContext;

import app.device.ScreenUtils;

import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StyleIds;
import res.ViewIds;

import java.util.List;

import org.jetbrains.annotations.NotNull;

class RandomBoxSceneBuilder implements RandomBoxSceneFactory {
	private Activity activity;
	/**
	 * Used only as the parent for inflating with attachToRoot false, so inflated views get
	 * matching layout params but are never added to it.
	 */
	private ViewGroup container;
	/**
	 * Measured once at construction; later changes to the activity size are not picked up.
	 */
	private int screenWidth;
	private int screenHeight;
	/**
	 * Card size in pixels from dimension resources; grid, fan and stack positions come from these
	 * values, not from the views' measured size.
	 */
	private float cardWidth, cardHeight;
	/**
	 * Fan rotation in degrees per card index; index 0 stays upright, and indices past the last
	 * entry get no rotation.
	 */
	private final float[] cardRotations = {0, 9, 15, 20, -9, -15, -20};
	/**
	 * Ids given to cards in createStartScene; its length, not the card list's size, decides how
	 * many cards that scene places.
	 */
	private int[] cardIds;

	public RandomBoxSceneBuilder(Activity activity, int[] cardIds, ViewGroup container) {
		this.activity = activity;
		this.cardIds = cardIds;
		this.container = container;
		screenWidth = ViewUtils.getActivityWidth(activity);
		screenHeight = ViewUtils.getActivityHeight(activity);
		cardWidth = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_card_width);
		cardHeight = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_card_height);
	}

	/**
	 * Places cards column by column, taking the list in order, so it must hold at least the sum of
	 * columnCardCount. Each column is centered vertically on its own count, and the block of
	 * columns is centered horizontally; here left holds the vertical start and top the horizontal
	 * one. With cardHeight 100, offset 10 and screenHeight 800, a 3-card column spans 320 and
	 * starts at y 240, while a 2-card column starts at 295.
	 */
	private void layoutColumns(int[] columnCardCount, float offset, ViewGroup container, List<View> cards) {
		int counter = 0;
		for (int j = 0; j < columnCardCount.length; j++) {
			int cardsInLine = columnCardCount[j];
			float cardHeightWithOffest = cardHeight + offset;
			float left = (screenHeight - (cardsInLine*cardHeight + (cardsInLine - 1) * offset)) / 2f;
			float top = (screenWidth - (columnCardCount.length*cardWidth + (columnCardCount.length - 1) * offset)) / 2f;
			top+= j * (cardWidth+offset);
			for (int i = 0; i < cardsInLine; i++) {
				View card = cards.get(counter++);
				float y = i*cardHeightWithOffest;
				card.setX(top);
				card.setY(y + left);
				container.addView(card);
			}
		}
	}

	/**
	 * Places cards row by row in list order. Each row is centered horizontally on its own count,
	 * and the rows are centered vertically as a block; left is the vertical start and top the
	 * horizontal one. With screenWidth 600, cardWidth 150 and offset 10, a 3-card row starts at x
	 * 65 and a 2-card row at x 145.
	 */
	private void layoutRows(int[] rowsCardCount, float offset, ViewGroup container, List<View> cards) {
		int counter = 0;
		for (int j = 0; j < rowsCardCount.length; j++) {
			int cardsInRow = rowsCardCount[j];
			float left = (screenHeight - (cardHeight*rowsCardCount.length + (rowsCardCount.length - 1) * offset)) / 2f;
			float top = (screenWidth - (cardsInRow*cardWidth + (cardsInRow - 1) * offset)) / 2f;
			for (int i = 0; i < cardsInRow; i++) {
				View card = cards.get(counter++);
				float x = top + i*offset + i*cardWidth;
				float y = left + j*offset + j*cardHeight;
				card.setX(x);
				card.setY(y);
				container.addView(card);
			}
		}
	}

	/**
	 * Same placement as layoutRows, then bends the outer rows. Cards whose position in the row
	 * appears in roundRow move up a third of a card height in the first row and down by the same
	 * amount in the last row. With a single row, both shifts apply and cancel out.
	 */
	private void layoutRoundRows(int[] rowsCardCount, float offset, ViewGroup container, List<View> cards, int[] roundRow) {
		int counter = 0;
		float roundOffset = cardHeight / 3;
		for (int j = 0; j < rowsCardCount.length; j++) {
			int cardsInRow = rowsCardCount[j];
			float left = (screenHeight - (cardHeight*rowsCardCount.length + (rowsCardCount.length - 1) * offset)) / 2f;
			float top = (screenWidth - (cardsInRow*cardWidth + (cardsInRow - 1) * offset)) / 2f;
			for (int i = 0; i < cardsInRow; i++) {
				View card = cards.get(counter++);
				float x = top + i*offset + i*cardWidth;
				float y = left + j*offset + j*cardHeight;
				// i is the index within the current row, not within the whole list, so {0,2} picks
				// the outer cards of a 3-card row.
				if (containsIndex(roundRow, i)) {
					if (j == 0)
						y -= roundOffset;
					if (j == rowsCardCount.length - 1)
						y += roundOffset;
				}
				card.setX(x);
				card.setY(y);
				container.addView(card);
			}
		}
	}

	private boolean containsIndex(int[] values, int value) {
		for (int i = values.length - 1; i >= 0; --i) {
			if (values[i] == value)
				return true;
		}
		return false;
	}

	/**
	 * Fixed-size glow centered by FrameLayout gravity rather than by setX or setY; it starts
	 * invisible and carries an id so it can be found in the scene.
	 */
	@NotNull
	private ImageView createCenterCardGlow() {
		ImageView imageView = new ImageView(activity);
		imageView.setId(ViewIds.randombox_centercard_bg_light);
		imageView.setBackgroundResource(DrawableResourceIds.randombox_centercard_bg_light);
		int w = (int) AppContext.getInstance().getDimension(activity, DimenIds.randombox_centercard_bg_light_width);
		int h = (int) AppContext.getInstance().getDimension(activity, DimenIds.randombox_centercard_bg_light_height);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		params.gravity = Gravity.CENTER;
		imageView.setLayoutParams(params);
		imageView.setVisibility(View.INVISIBLE);
		return imageView;
	}

	/**
	 * Inflates the magic card without attaching it, fills its coin content and front and back
	 * images, and centers it using the magic-card dimensions rather than its measured size.
	 * Inflation uses the activity field, while the camera-distance call uses the activity
	 * parameter.
	 */
	private View createMagicCard(Activity activity, int coinsAmount) {
		ViewGroup centerCardLayout = (ViewGroup) LayoutInflater.from(this.activity)
				.inflate(LayoutIds.randombox_card_magiccard, container, false);
		CoinCardHelper.initCoinContent(centerCardLayout, DimenIds.randombox_card_width,
				CoinCardHelper.CoinCardType.MAGIC_CARD, coinsAmount);

		float width = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_magiccard_width);
		float height = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_magiccard_height);
		centerCardLayout.setX((screenWidth - width) / 2);
		centerCardLayout.setY((screenHeight - height) / 2);

		ImageView front = centerCardLayout.findViewById(AppResourceIds.front);
		front.setImageResource(DrawableIds.randombox_magiccard_front);
		ImageView back = centerCardLayout.findViewById(AppResourceIds.back);
		back.setImageResource(DrawableIds.randombox_magiccard_back);

		TextView text = centerCardLayout.findViewById(AppResourceIds.card_text);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_centercard_text));
		// Camera distance sets the perspective for rotations about the X and Y axes.
		ViewUtils.setDefaultCameraDistance(activity, centerCardLayout);
		return centerCardLayout;
	}

	/**
	 * Full-screen, semi-transparent black view; because it is added after the grid cards, it dims
	 * every card drawn below it.
	 */
	@NotNull
	private View createCenterCardShadow() {
		View shadow = new View(activity);
		shadow.setId(ViewIds.randombox_centercard_bg_shadow);
		shadow.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
		shadow.setBackgroundColor(Color.parseColor("#66000000"));
		return shadow;
	}

	/**
	 * Enlarges the card by writing the center-card size into its existing layout params, so the
	 * view must already have params, as grid cards do once added. It is centered on that new size,
	 * and bringToFront makes it the last child so it draws above the shadow and glow.
	 */
	private void layoutCenterCard(View centerCardLayout) {
		float width = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_centercard_width);
		float height = AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_centercard_height);
		ViewGroup.LayoutParams centerLayoutParams = centerCardLayout.getLayoutParams();
		centerLayoutParams.width = (int) width;
		centerLayoutParams.height = (int) height;
		centerCardLayout.setX((screenWidth - width) / 2);
		centerCardLayout.setY((screenHeight - height) / 2);
		centerCardLayout.bringToFront();

		TextView text = centerCardLayout.findViewById(AppResourceIds.card_text);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				AppContext.getInstance().getDimension(this.activity, DimenIds.randombox_centercard_text));
	}

	/**
	 * Order matters: the grid is built first, the shadow and glow are added above every card, and
	 * only then is the chosen card raised over them. id must match a card in the grid, or
	 * findViewById returns null and layoutCenterCard throws.
	 */
	@Override
	public ViewGroup createGridOneSelectedScene(List<View> cards, GridType gridType, int id) {
		ViewGroup background = createSceneGrid(cards, gridType);
		background.addView(createCenterCardShadow());
		background.addView(createCenterCardGlow());
		View centerCardLayout = background.findViewById(id);
		layoutCenterCard(centerCardLayout);

		return background;
	}

	@Override
	public View createMagicCardScene(Activity activity, int coinsAmount){
		FrameLayout background = new FrameLayout(this.activity);
		background.setClipChildren(false);
		background.setClipToPadding(false);
		background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		background.addView(createMagicCard(activity, coinsAmount));
		return background;
	}


	/**
	 * Puts every card at the screen center and fans them by rotation. Looping from the last card
	 * down makes card 0 the last child, so it draws on top. Card 0 pivots at half its height on
	 * tablets and three quarters on phones and scales by 1.2 or 1.5. The others pivot on their
	 * bottom edge and scale by 1 or 1.3, so rotating them swings their tops sideways.
	 */
	@Override
	public ViewGroup createSceneFan(List<View> cards) {
		FrameLayout background = new FrameLayout(activity);
		background.setClipChildren(false);
		background.setClipToPadding(false);
		background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		float left = (screenWidth - cardWidth) / 2;
		float top = (screenHeight - cardHeight) / 2;
		float rotationPivotY = ScreenUtils.isTablet() ? 0.5f : 0.75f;
		float topScaleMultiplier = ScreenUtils.isTablet() ? 1.2f : 1.5f;

		float scaleMultiplier = ScreenUtils.isTablet() ? 1f : 1.3f;

		for (int i = cards.size() - 1; i >= 0; i--) {
			View card = cards.get(i);
			card.setX(left);
			card.setY(top);
			card.setPivotX(cardWidth / 2);
			if (i == 0) {
				card.setPivotY(cardHeight * rotationPivotY);
				card.setScaleY(topScaleMultiplier);
				card.setScaleX(topScaleMultiplier);
			} else {
				card.setPivotY(cardHeight);
				card.setScaleX(scaleMultiplier);
				card.setScaleY(scaleMultiplier);
			}
			card.setRotation(i < cardRotations.length ? cardRotations[i] : 0);
			background.addView(card);
		}

		// Its y is the card top plus 1.2 unscaled card heights, which puts it below the fan.
		ViewGroup fakeButton = (ViewGroup) LayoutInflater.from(activity)
				.inflate(LayoutIds.randombox_btn_ads,container,false);
		fakeButton.setY(top + cardHeight * 1.2f);
		background.addView(fakeButton);
		background.addView(LayoutInflater.from(activity)
				.inflate(LayoutIds.randombox_ads_close_btn,container,false));
		// These ids must exist in one of the two inflated layouts, or the calls below throw
		// NullPointerException.
		View videoIcon = background.findViewById(ViewIds.btn_video_icon);
		TextView textWatchVideo = background.findViewById(ViewIds.text_watch_video);
		// Newlines in the string resource become spaces, so the label has no forced line breaks.
		textWatchVideo.setText(activity.getString(StringResourceIds.randombox_watch_video).replaceAll("\n", " "));
		videoIcon.setVisibility(View.VISIBLE);

		return background;
	}

	/**
	 * Maps each GridType to per-row or per-column counts spaced by the card-margin dimension;
	 * every type here needs 8 cards in the list. A null gridType makes the switch throw
	 * NullPointerException.
	 */
	@Override
	public ViewGroup createSceneGrid(List<View> cards, GridType gridType) {
		FrameLayout background = new FrameLayout(activity);
		background.setClipChildren(false);
		background.setClipToPadding(false);
		background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		float offsetFrom2To3 = AppContext.getInstance().getDimension(activity, DimenIds.randombox_card_margin);
		switch (gridType) {
			case t_3_2_3:
				layoutRows(new int[] {3,2,3},offsetFrom2To3, background, cards);
				break;
			case t_3_2_3_col:
				layoutColumns(new int[] {3,2,3},offsetFrom2To3, background, cards);
				break;
			case t_3_3_2:
				layoutRows(new int[] {3,3,2},offsetFrom2To3, background, cards);
				break;
			case t_4_4:
				layoutRows(new int[] {4,4},offsetFrom2To3, background, cards);
				break;
			case t_3_2_3_round_down:
				// Raises the two outer cards of the top row and lowers those of the bottom row.
				layoutRoundRows(new int[] {3,2,3},offsetFrom2To3, background, cards, new int[]{0,2});
				break;
			case t_3_2_3_round_up:
				// Moves only the middle card of the top and bottom rows.
				layoutRoundRows(new int[] {3,2,3},offsetFrom2To3, background, cards, new int[]{1});
				break;
		}
		return background;
	}

	/**
	 * Adds a prompt anchored at the bottom center. Its bottom margin is half of the first child's
	 * y minus the text dimension. getY already returns the setY value before layout, and for
	 * centered rows that y equals the free space below the grid. For example, y 200 and a
	 * dimension of 40 give a margin of 80, and no children gives 0.
	 */
	@Override
	public ViewGroup createSceneGridWaitChoose(List<View> cards, GridType gridType) {
		ViewGroup layout = createSceneGrid(cards, gridType);

		TextView text = new TextView(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		params.setMargins(0, 0, 0,
				(layout.getChildCount() > 0 ?
				((int) layout.getChildAt(0).getY()
						- AppContext.getInstance()
							.getDimensionPixelSize(activity, DimenIds.randombox_text_ads))/2 : 0));
		text.setLayoutParams(params);
		text.setText(StringResourceIds.randombox_choose_card);
		text.setTextAppearance(activity, StyleIds.randombox_ad_tutorial_text);
		layout.addView(text);

		return layout;
	}

	/**
	 * Puts every card at one centered position; later cards in the list draw above earlier ones.
	 */
	@Override
	public ViewGroup createSceneStack(List<View> cards) {
		FrameLayout background = new FrameLayout(activity);
		background.setClipChildren(false);
		background.setClipToPadding(false);
		background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		float left = (screenWidth - cardWidth) / 2;
		float top = (screenHeight - cardHeight) / 2;
		for (int i = 0; i < cards.size(); i++) {
			View card = cards.get(i);
			card.setX(left);
			card.setY(top);
			background.addView(card);
		}
		return background;
	}

	/**
	 * Parks cards just off-screen at a corner: a top of screenHeight lies below the bottom edge
	 * and -cardHeight lies above the top edge. Diagonal corners reuse their plain counterparts'
	 * positions. Each card gets its id from cardIds, a 90 degree turn about its center, 0.4 scale
	 * and invisibility, so cards must hold at least cardIds.length views.
	 */
	@Override
	public ViewGroup createStartScene(List<View> cards, StartCorner startCorner) {
		FrameLayout background = new FrameLayout(activity);
		background.setClipChildren(false);
		background.setClipToPadding(false);
		background.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		int left = 0;
		int top = 0;

		switch (startCorner) {
			case DIAGONAL_LEFT_BOTTOM:
			case LEFT_BOTTOM:
				left = 0;
				top = screenHeight;
				break;
			case RIGHT_BOTTOM:
				left = (int) (screenWidth - cardWidth);
				top = screenHeight;
				break;
			case LEFT_TOP:
				left = 0;
				top = (int) -cardHeight;
				break;
			case DIAGONAL_RIGHT_TOP:
			case RIGHT_TOP:
				left = (int) (screenWidth - cardWidth);
				top = (int) -cardHeight;
				break;
		}

		for (int i = 0; i < cardIds.length; i++) {
			View card = cards.get(i);
			card.setX(left);
			card.setY(top);
			card.setId(cardIds[i]);

			card.setPivotX(cardWidth / 2);
			card.setPivotY(cardHeight / 2);
			card.setRotation(90);
			card.setScaleY(0.4f);
			card.setScaleX(0.4f);
			card.setVisibility(View.INVISIBLE);
			background.addView(card);
		}
		return background;
	}

	/**
	 * Inflates the timer layout without attaching it and, when
	 * RandomBoxTransitions.useAlternateLayout is set, removes the magic card view from the
	 * inflated root.
	 */
	@Override
	public View createTimerScene() {
		ViewGroup background = (ViewGroup) LayoutInflater.from(this.activity)
				.inflate(LayoutIds.randombox_timer_30days, container, false);
		if (RandomBoxTransitions.useAlternateLayout) {
			View view = background.findViewById(ViewIds.randombox_magiccard);
			background.removeView(view);
		}
		return background;
	}

	public enum StartCorner {
		LEFT_BOTTOM, LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP, DIAGONAL_LEFT_BOTTOM, DIAGONAL_RIGHT_TOP
	}

	/**
	 * createSceneGrid turns each name into per-row counts, or per-column counts for the _col type;
	 * the round variants bend the outer rows.
	 */
	public enum GridType {
		t_4_4, t_3_2_3, t_3_2_3_col, t_3_3_2, t_3_2_3_round_up, t_3_2_3_round_down
	}
}
