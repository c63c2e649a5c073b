/*
 * Builds full-screen FrameLayouts for the random box card scenes, placing each card view at
 * absolute coordinates with setX and setY. Screen size and card size are read once in the
 * constructor, and every layout method centres its cards against those cached values. Each create
 * method makes a non-clipping root, positions the given views and adds them in an order that also
 * sets their drawing order. createSelectedLayout and createChooseLayout first call
 * createArrangedLayout and then add overlays on top of the grid. The constructor's container is
 * only used as the inflation parent, and cardIds is only read by createCornerLayout.
 */
package com.jaldavo.sdk.internal;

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

import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxSceneFactory;

class RandomBoxCardLayouts implements RandomBoxSceneFactory {
    private Activity activity;
    /**
     * Screen size as returned by ScreenUtils, used as the centring area by every layout.
     */
    private int width;
    private int height;
    /**
     * Assigned as view ids in createCornerLayout, whose loop runs over this array's length, so the
     * card list there must be at least this long.
     */
    private int[] cardIds;
    /**
     * Regular card size used for all grid, stack and corner positions; the magic card and the
     * selected centre card use their own dimensions instead.
     */
    private float cardWidth;
    private float cardHeight;
    /**
     * 每张卡牌旋转角度数组
     */
    private final float[] rotations = {0, 9, 15, 20, -9, -15, -20};
    /**
     * Passed to inflate with attachToRoot false, so inflated views get layout params from it but
     * are added to the returned roots, never to it.
     */
    private ViewGroup container;

    /**
     * Dimensions are cached here, so a later change in screen size is not reflected in layouts
     * built afterwards.
     */
    public RandomBoxCardLayouts(Activity activity, int[] cardIds, ViewGroup container) {
        this.activity = activity;
        this.cardIds = cardIds;
        this.container = container;

        width = ScreenUtils.getScreenWidth(activity);
        height = ScreenUtils.getScreenHeight(activity);
        cardWidth = AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_card_width);
        cardHeight = AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_card_height);
    }

    @Override
    public ViewGroup createArrangedLayout(List<View> cardViews, CardArrangement arrangement) {
        FrameLayout rootLayout = new FrameLayout(activity);
        // Clipping is off so cards shifted past the root's bounds, such as the round offsets, are
        // still drawn.
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        float margin = AppContextHolder.getInstance().getDimension(activity, DimenIds2.randombox_card_margin);

        // A null arrangement throws NullPointerException at the switch; an unmatched value leaves
        // the root empty.
        switch (arrangement) {
            case t_4_4: {
                int[] columns = new int[]{4, 4};
                layoutRows(columns, margin, rootLayout, cardViews);
            }
            break;
            case t_3_3_2: {
                int[] columns = new int[]{3, 3, 2};
                layoutRows(columns, margin, rootLayout, cardViews);
            }
            break;
            case t_3_2_3: {
                int[] columns = new int[]{3, 2, 3};
                layoutRows(columns, margin, rootLayout, cardViews);
            }
            break;
            case t_3_2_3_col: {
                int[] rows = new int[]{3, 2, 3};
                layoutColumns(rows, margin, rootLayout, cardViews);
            }
            break;
            // Offsets only column index 1, so the middle card of the top row moves up and the
            // middle card of the bottom row moves down.
            case t_3_2_3_round_up: {
                int[] columns = new int[]{3, 2, 3};
                layoutRoundRows(columns, margin, rootLayout, cardViews, new int[]{1});
            }
            break;
            // Offsets columns 0 and 2, so the outer cards of the top row move up and those of the
            // bottom row move down; the two-card middle row is never shifted.
            case t_3_2_3_round_down: {
                int[] columns = new int[]{3, 2, 3};
                layoutRoundRows(columns, margin, rootLayout, cardViews, new int[]{0, 2});
            }
            break;
            default:
                break;
        }

        return rootLayout;
    }

    /**
     * 按列布局，每列的行数由{@code rows}数组决定
     *
     * @param rows       每列的行数，长度等于列数
     * @param margin     卡片间距
     * @param container  容器布局
     * @param cardViews  卡片视图列表
     */
    private void layoutColumns(int[] rows, float margin, ViewGroup container, List<View> cardViews) {
        // Cards are taken in column-major order. Each column is centred vertically on its own
        // height, so for {3,2,3} the two-card column starts (cardHeight + margin) / 2 lower than
        // its neighbours.
        int cols = rows.length;
        int index = 0;
        for (int col = 0; col < rows.length; col++) {
            int rowCount = rows[col];
            // 计算当前列的起始 y
            float colHeight = rowCount * cardHeight + (rowCount - 1) * margin;
            float startY = (height - colHeight) / 2;

            // 计算当前列的 x
            float startX = (width - cols * cardWidth - (cols - 1) * margin) / 2;
            float x = startX + col * (cardWidth + margin);

            for (int row = 0; row < rowCount; row++) {
                View cardView = cardViews.get(index++);
                // This y is relative to the column's top; startY is added when the view is placed.
                float y = row * (cardHeight + margin);
                cardView.setX(x);
                cardView.setY(y + startY);
                container.addView(cardView);
            }
        }
    }

    /**
     * 按行布局，每行的列数由{@code cols}数组决定
     *
     * @param cols       每行的列数，长度等于行数
     * @param margin     卡片间距
     * @param container  容器布局
     * @param cardViews  卡片视图列表
     */
    private void layoutRows(int[] cols, float margin, ViewGroup container, List<View> cardViews) {
        // Cards are taken in row-major order. The whole block of rows is centred vertically, and
        // each row is centred horizontally on its own width: with width 1080, cardWidth 200 and
        // margin 20, a three-card row starts at x 220 and a two-card row at x 330.
        int rowSize = cols.length;
        int index = 0;
        for (int row = 0; row < cols.length; row++) {
            int colSize = cols[row];
            // Uses the total row count, so this value is identical for every row.
            float startY = (height - (rowSize * cardHeight + (rowSize - 1) * margin)) / 2;
            float startX = (width - (colSize * cardWidth + (colSize - 1) * margin)) / 2;
            for (int col = 0; col < colSize; col++) {
                View cardView = cardViews.get(index++);

                float x = startX + col * (cardWidth + margin);
                float y = startY + row * (cardHeight + margin);

                cardView.setX(x);
                cardView.setY(y);
                container.addView(cardView);
            }
        }
    }

    /**
     * 按行布局，并将指定列在首行上移、末行下移，每行的列数由{@code cols}数组决定
     *
     * @param cols       每行的列数，长度等于行数
     * @param margin     卡片间距
     * @param container  容器布局
     * @param cardViews  卡片视图列表
     * @param roundIndex 需要偏移处理的列索引数组
     */
    private void layoutRoundRows(int[] cols, float margin, ViewGroup container, List<View> cardViews, int[] roundIndex) {
        int rowSize = cols.length;
        int index = 0;
        // A third of the card height, e.g. 100 px for a 300 px card.
        float offset = cardHeight / 3;
        for (int row = 0; row < cols.length; row++) {
            int colSize = cols[row];
            float startY = (height - (rowSize * cardHeight + (rowSize - 1) * margin)) / 2;
            float startX = (width - (colSize * cardWidth + (colSize - 1) * margin)) / 2;
            for (int col = 0; col < colSize; col++) {
                View cardView = cardViews.get(index++);

                float x = startX + col * (cardWidth + margin);
                float y = startY + row * (cardHeight + margin);

                // Only the first and last rows are moved; with a single row both checks hold and
                // the offsets cancel out.
                if (containsIndex(roundIndex, col)) {
                    // 顶部行上移，底部行下移
                    if (row == 0) {
                        y -= offset;
                    }
                    if (row == rowSize - 1) {
                        y += offset;
                    }
                }

                cardView.setX(x);
                cardView.setY(y);
                container.addView(cardView);
            }
        }
    }

    /**
     * 判断列索引是否在数组中
     */
    private boolean containsIndex(int[] arr, int target) {
        // Linear scan; an empty array matches nothing, so no card is offset.
        for (int i = arr.length - 1; i >= 0; i--) {
            if (arr[i] == target) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ViewGroup createStackedLayout(List<View> cardViews) {
        FrameLayout rootLayout = new FrameLayout(activity);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // 卡片居中
        float centerX = (width - cardWidth) / 2;
        float centerY = (height - cardHeight) / 2;
        // 所有卡片堆叠在中心位置
        for (int i = 0; i < cardViews.size(); i++) {
            View cardView = cardViews.get(i);
            cardView.setX(centerX);
            cardView.setY(centerY);
            // FrameLayout draws children in the order they were added, so the last view in the
            // list ends up on top.
            rootLayout.addView(cardView);
        }

        return rootLayout;
    }

    @Override
    public ViewGroup createCornerLayout(List<View> cardViews, SideCorner sideCorner) {
        FrameLayout rootLayout = new FrameLayout(activity);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // An unmatched corner leaves every card at (0, 0).
        int x = 0, y = 0;
        switch (sideCorner) {
            case DIAGONAL_RIGHT_TOP:
            case RIGHT_TOP: {
                // 右上角
                x = (int) (width - cardWidth);
                y = (int) -cardHeight;
            }
            break;

            case DIAGONAL_LEFT_BOTTOM:
            case LEFT_BOTTOM: {
                // 左下角
                x = 0;
                y = (int) height;
            }
            break;

            case LEFT_TOP: {
                // 左上角
                x = 0;
                y = (int) -cardHeight;
            }
            break;

            case RIGHT_BOTTOM: {
                // 右下角
                x = (int) (width - cardWidth);
                y = (int) height;
            }
            break;

            default:
                break;
        }
        // Bounded by cardIds, not by cardViews, so cardViews must hold at least cardIds.length
        // views, and views beyond that are not added.
        for (int i = 0; i < cardIds.length; i++) {
            View cardView = cardViews.get(i);
            cardView.setX(x);
            cardView.setY(y);
            // Ids let callers look each card up with findViewById.
            cardView.setId(cardIds[i]);
            // With the pivot at the card's centre, the quarter-turn rotation and 40% scale are
            // applied about the middle, and each card starts hidden.
            cardView.setPivotX(cardWidth / 2);
            cardView.setPivotY(cardHeight / 2);
            cardView.setRotation(90);
            cardView.setScaleX(0.4f);
            cardView.setScaleY(0.4f);
            cardView.setVisibility(View.INVISIBLE);
            rootLayout.addView(cardView);
        }
        return rootLayout;
    }

    @Override
    public ViewGroup createAdsLayout(List<View> cardViews) {
        FrameLayout rootLayout = new FrameLayout(activity);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        float centerX = (width - cardWidth) / 2;
        float centerY = (height - cardHeight) / 2;
        // 调整最上层卡片与其余卡片的放大倍数
        float scaleTopCard = DeviceUtils.isLargeScreen() ? 1.2f : 1.5f;
        float scaleOtherCard = DeviceUtils.isLargeScreen() ? 1.0f : 1.3f;
        // Walks the list backwards so index 0 is added last and drawn above the rest.
        for (int i = cardViews.size() - 1; i >= 0; i--) {
            View cardView = cardViews.get(i);
            cardView.setX(centerX);
            cardView.setY(centerY);
            cardView.setPivotX(cardWidth / 2);
            if (i == 0) {
                // 最上层卡片：放大
                cardView.setPivotY(cardHeight * (DeviceUtils.isLargeScreen() ? 0.5f : 0.75f));
                cardView.setScaleX(scaleTopCard);
                cardView.setScaleY(scaleTopCard);
            } else {
                // 其余卡片：以底部为轴放大，形成堆叠效果
                cardView.setPivotY(cardHeight);
                cardView.setScaleX(scaleOtherCard);
                cardView.setScaleY(scaleOtherCard);
            }
            // Index 0 gets 0°, indices 1 to 6 get 9, 15, 20, -9, -15 and -20°, and any card from
            // index 7 on stays unrotated.
            cardView.setRotation(i < rotations.length ? rotations[i] : 0);
            rootLayout.addView(cardView);
        }
        // 添加看广告按钮（位于卡片下方）
        ViewGroup buttonAds = (ViewGroup) LayoutInflater.from(activity).inflate(CardLayouts.randombox_btn_ads, container, false);
        // Placed 1.2 card heights below the unscaled card's top, i.e. 0.2 card height under its
        // bottom edge.
        buttonAds.setY(centerY + 1.2f * cardHeight);
        rootLayout.addView(buttonAds);
        // 添加关闭按钮
        View view = LayoutInflater.from(activity).inflate(CardLayouts.randombox_ads_close_btn, container, false);
        rootLayout.addView(view);

        // Searched across the whole root, so these ids must come from the inflated button layouts;
        // if either is missing, the setText or setVisibility call below throws
        // NullPointerException.
        View imageView = rootLayout.findViewById(LayoutIds4.btn_video_icon);
        TextView textView = rootLayout.findViewById(LayoutIds4.text_watch_video);
        String watchVideo = activity.getString(StringRes.randombox_watch_video);
        // Newlines in the string resource are turned into spaces, so the label has no forced line
        // breaks.
        textView.setText(watchVideo.replaceAll("\n", " "));
        imageView.setVisibility(View.VISIBLE);
        return rootLayout;

    }

    @Override
    public ViewGroup createSelectedLayout(List<View> cardViews, CardArrangement arrangement, int targetViewId) {
        // targetViewId must already be set on one of the cards, since createArrangedLayout assigns
        // no ids; otherwise sizeCenterCard gets null and throws.
        ViewGroup rootLayout = createArrangedLayout(cardViews, arrangement);
        // The shadow and light are added after the cards so they cover them, and the selected card
        // is then raised above both in sizeCenterCard.
        rootLayout.addView(createShadowView());
        rootLayout.addView(createLightBackground());
        // 将选中的卡片居中，其余卡片被阴影遮挡
        View selectedView = rootLayout.findViewById(targetViewId);
        sizeCenterCard(selectedView);
        return rootLayout;
    }

    @Override
    public ViewGroup createChooseLayout(List<View> cardViews, CardArrangement cardArrangement) {
        ViewGroup root = createArrangedLayout(cardViews, cardArrangement);
        TextView textView = new TextView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // 底部边距取首张卡片上方空隙（减去文字高度）的一半
        int margin = 0;
        if (root.getChildCount() > 0) {
            // Child 0 is the first card placed, so for the round-down arrangement its y already
            // includes the upward offset.
            View child = root.getChildAt(0);
            int childY = (int) child.getY();
            margin = (childY - AppContextHolder.getInstance().getDimensionPixelSize(activity, DimenIds2.randombox_text_ads)) / 2;
        }
        params.setMargins(0, 0, 0, margin);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        textView.setLayoutParams(params);
        textView.setText(StringRes.randombox_choose_card);
        textView.setTextAppearance(activity, StyleIds.randombox_ad_tutorial_text);
        root.addView(textView);

        return root;
    }

    @Override
    public View createMagicCardLayout(Activity activity, int centerCardRule) {
        // The root uses the stored activity, while the parameter is passed on only for
        // ScreenUtils.adjustView.
        FrameLayout rootLayout = new FrameLayout(this.activity);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        View magicCard = createMagicCard(activity, centerCardRule);
        rootLayout.addView(magicCard);
        return rootLayout;
    }

    /**
     * 创建魔法卡片（开卡动画入口卡片）
     *
     * @param activity       传给屏幕适配处理的Activity
     * @param centerCardRule 传给卡片样式设置的整数值
     * @return 魔法卡片视图
     */
    private View createMagicCard(Activity activity, int centerCardRule) {
        ViewGroup root = (ViewGroup) LayoutInflater.from(this.activity).inflate(CardLayouts.randombox_card_magiccard, container, false);
        // 按魔法卡片样式设置卡片视图
        CoinCardViews.showCoins(root, DimenIds2.randombox_card_width, CoinCardViews.CoinStyle.MAGIC_CARD, centerCardRule);
        // These locals shadow the fields, so the card is centred by magic card size rather than
        // regular card size.
        float cardWidth = AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_magiccard_width);
        float cardHeight = AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_magiccard_height);
        root.setX((this.width - cardWidth) / 2);
        root.setY((this.height - cardHeight) / 2);

        ImageView front = root.findViewById(AdsIds.front);
        front.setImageResource(CardResources.randombox_magiccard_front);

        ImageView back = root.findViewById(AdsIds.back);
        back.setImageResource(CardResources.randombox_magiccard_back);

        TextView text = root.findViewById(AdsIds.card_text);
        // COMPLEX_UNIT_PX applies the dimension's pixel value directly, with no further scaling
        // for density or font settings.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_centercard_text));

        // Runs after x and y are set, on the fully built card.
        ScreenUtils.adjustView(activity, root);
        return root;
    }

    @Override
    public View createTimerView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(CardLayouts.randombox_timer_30days, container, false);
        // In legacy mode the magic card child is removed from the inflated timer layout before it
        // is returned.
        if (CardTransitionBuilder.legacyMode) {
            view.removeView(view.findViewById(LayoutIds4.randombox_magiccard));
        }
        return view;
    }


    /**
     * 将选中的卡片调整为中心卡片尺寸并居中显示
     * 通过设置布局宽高和X/Y坐标，将卡片定位到屏幕中心
     *
     * @param selectedView 选中的卡片视图
     */
    private void sizeCenterCard(View selectedView) {
        // 中心卡片的目标宽高
        float w = AppContextHolder.getInstance().getDimension(activity, DimenIds2.randombox_centercard_width);
        float h = AppContextHolder.getInstance().getDimension(activity, DimenIds2.randombox_centercard_height);

        // Changes the existing params in place; they exist because createArrangedLayout has
        // already added the view to a FrameLayout.
        ViewGroup.LayoutParams layoutParams = selectedView.getLayoutParams();
        layoutParams.width = (int) w;
        layoutParams.height = (int) h;

        // Centred with the new centre-card size, not the grid size the card was placed with.
        selectedView.setX((this.width - w) / 2);
        selectedView.setY((this.height - h) / 2);
        // Moves the card above the shadow and light views added after the grid.
        selectedView.bringToFront();
        // 调整卡片尺寸后对应调整文字大小
        TextView text = selectedView.findViewById(AdsIds.card_text);
        // Uses the same text dimension as the magic card, so the enlarged card's text matches it.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppContextHolder.getInstance().getDimension(this.activity, DimenIds2.randombox_centercard_text));
    }


    /**
     * 创建半透明阴影遮罩视图
     * 用于在选中卡片展示时将其他卡片遮挡
     *
     * @return 阴影视图
     */
    @NotNull
    private View createShadowView() {
        View shadowView = new View(activity);
        shadowView.setId(LayoutIds4.randombox_centercard_bg_shadow);
        shadowView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // ARGB colour: black with alpha 0x66, i.e. 102 of 255, dimming the cards underneath.
        shadowView.setBackgroundColor(Color.parseColor("#66000000"));
        return shadowView;
    }

    /**
     * 创建选中卡片背后的高光背景图
     *
     * @return 高光背景 ImageView
     */
    @NotNull
    private ImageView createLightBackground() {
        ImageView bg = new ImageView(activity);
        bg.setId(LayoutIds4.randombox_centercard_bg_light);
        bg.setBackgroundResource(DrawableResources.randombox_centercard_bg_light);

        // These locals shadow the screen-size fields and hold the light image's own size.
        int width = (int) AppContextHolder.getInstance().getDimension(activity, DimenIds2.randombox_centercard_bg_light_width);
        int height = (int) AppContextHolder.getInstance().getDimension(activity, DimenIds2.randombox_centercard_bg_light_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Centred in the root, which is where sizeCenterCard puts the selected card, so the light
        // sits behind it; it starts invisible.
        params.gravity = Gravity.CENTER;
        bg.setLayoutParams(params);
        bg.setVisibility(View.INVISIBLE);
        return bg;
    }

    /**
     * In createCornerLayout each DIAGONAL value places cards at the same spot as its plain
     * counterpart.
     */
    public enum SideCorner {
        LEFT_BOTTOM,
        LEFT_TOP,
        RIGHT_BOTTOM,
        RIGHT_TOP,
        DIAGONAL_LEFT_BOTTOM,
        DIAGONAL_RIGHT_TOP
    }

    /**
     * Each name lists the cards per row, or per column for the _col value, and every arrangement
     * totals eight cards.
     */
    public enum CardArrangement {
        t_4_4,
        t_3_2_3,
        t_3_2_3_col,
        t_3_3_2,
        t_3_2_3_round_up,
        t_3_2_3_round_down
    }
}
