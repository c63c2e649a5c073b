/*
 * Holds groups of id tables: each int[] lists numbers, and each int named after that array plus a
 * suffix holds a position in it. Every field is public, static and not final, with no initializer,
 * so each gets its value only in the static block. That block runs when the class is first
 * initialized, so a read from another class already sees the filled values. Within each group the
 * index fields run from 0 up to the array length minus one, and the numbers in every array ascend
 * from the first entry to the last.
 */
package com.rentania.mpuzzle.android;

/**
 * Declaration order follows neither the static block nor any grouping, so moving a declaration
 * changes nothing. A new field needs its own assignment in the block below, or it stays 0 or null.
 * Inserting an entry at its ascending place in an array shifts every index after that place by
 * one.
 */
public final class StyleableIds {
    public static int[] BitmapShimmerFrame;
    public static int BitmapShimmerFrame_isAutoStart;
    public static int BitmapShimmerFrame_isRepeat;
    public static int[] BottomNavigationItem;
    public static int BottomNavigationItem_icon;
    public static int BottomNavigationItem_notification;
    public static int BottomNavigationItem_textValue;
    public static int[] BoundedView;
    public static int BitmapShimmerFrame_repeatDelay;
    public static int BitmapShimmerFrame_scaleRatio;
    public static int BitmapShimmerFrame_shimmer;
    public static int BitmapShimmerFrame_shimmerAlpha;
    public static int BitmapShimmerFrame_shimmerDuration;
    public static int BitmapShimmerFrame_startDelay;
    public static int BoundedView_bounded_height;
    public static int BoundedView_bounded_width;
    public static int[] ChamomileIndicator;
    public static int[] ChestShine;
    public static int ChamomileIndicator_petalSrc;
    public static int CirclePageIndicator_radius;
    public static int CirclePageIndicator_selectedPageColor;
    public static int CirclePageIndicator_snap;
    public static int CirclePageIndicator_strokeColor;
    public static int CirclePageIndicator_strokeWidth;
    public static int[] CircleProgressBar;
    public static int ChamomileIndicator_tint;
    public static int CirclePageIndicator_pageColor;
    public static int CircleProgressBar_cpbBackgroundColor;
    public static int CircleProgressBar_cpbMaxProgress;
    public static int CircleProgressBar_cpbProgress;
    public static int CircleProgressBar_cpbProgressColor;
    public static int CircleProgressBar_cpbTextSize;
    public static int CircleProgressBar_cpbThickness;
    public static int CircularImageView_civ_border;
    public static int CircularImageView_civ_border_color;
    public static int CircularImageView_civ_border_width;
    public static int CircularImageView_civ_shadow;
    public static int CircularImageView_civ_shadow_color;
    public static int CircularImageView_civ_shadow_radius;
    public static int[] ClickableTextView;
    public static int ClickableTextView_underline;
    public static int[] ClockTimer;
    public static int ChestShine_chestShineSrc;
    public static int ClockTimer_bgDrawable;
    public static int ClockTimer_ctTimeType;
    public static int ClockTimer_needClickFade;
    public static int ClockTimer_timerColor;
    public static int[] ClockView;
    public static int ClockView_needClickFade;
    public static int[] CirclePageIndicator;
    public static int[] CircularImageView;
    public static int[] CoverCardView;
    public static int CoverCardView_brightness;
    public static int[] DynamicGridAbsListView;
    public static int DynamicGridAbsListView_cacheColorHint;
    public static int DynamicGridAbsListView_drawSelectorOnTop;
    public static int DynamicGridAbsListView_listSelector;
    public static int DynamicGridAbsListView_scrollDirectionLandscape;
    public static int DynamicGridAbsListView_scrollDirectionPortrait;
    public static int DynamicGridAbsListView_scrollingCache;
    public static int DynamicGridAbsListView_smoothScrollbar;
    public static int DynamicGridAbsListView_stackFromBottom;
    public static int DynamicGridAbsListView_transcriptMode;
    public static int[] DynamicGridView;
    public static int DynamicGridView_columnWidth;
    public static int DynamicGridView_gravity;
    public static int DynamicGridView_horizontalSpacing;
    public static int DynamicGridView_numColumns;
    public static int DynamicGridView_numRows;
    public static int DynamicGridView_rowHeight;
    public static int DynamicGridView_stretchMode;
    public static int DynamicGridView_verticalSpacing;
    public static int[] FloatProgressBar;
    public static int FloatProgressBar_maxProgress;
    public static int FloatProgressBar_needClickFade;
    public static int FloatProgressBar_progress;
    public static int FloatProgressBar_progressBackgroundDrawable;
    public static int FloatProgressBar_progressDrawable;
    public static int FloatProgressBar_progressDrawableOffset;
    public static int FloatProgressBar_progress_type;
    public static int[] FocusView;
    public static int FocusView_bgColor;
    public static int FocusView_cornersRadius;
    public static int[] GradientStrokeTextView;
    public static int GradientStrokeTextView_gradientStrokeColor1;
    public static int GradientStrokeTextView_gradientStrokeColor2;
    public static int GradientStrokeTextView_gradientStrokeColor3;
    public static int GradientStrokeTextView_gradientStrokeColor4;
    public static int GradientStrokeTextView_shadowColor;
    public static int GradientStrokeTextView_shadowDX;
    public static int GradientStrokeTextView_shadowDY;
    public static int GradientStrokeTextView_shadowRad;
    public static int GradientStrokeTextView_strokeSize;
    public static int GradientStrokeTextView_strokeTextColor;
    public static int[] GradientTextView;
    public static int GradientTextView_gradient;
    public static int GradientTextView_gradient_type;
    public static int[] LinearGradientView;
    public static int LinearGradientView_endColor;
    public static int LinearGradientView_endXPosition;
    public static int LinearGradientView_endYPosition;
    public static int LinearGradientView_startColor;
    public static int LinearGradientView_startXPosition;
    public static int LinearGradientView_startYPosition;
    public static int[] MaskView;
    public static int MaskView_fillColor;
    public static int MaskView_mask;
    public static int[] MovingBitmapShimmerFrame;
    public static int MovingBitmapShimmerFrame_cyclic;
    public static int MovingBitmapShimmerFrame_verticalDirection;
    public static int[] MultiplierLabel;
    public static int MultiplierLabel_iconWidth;
    public static int MultiplierLabel_valueTranslationY;
    public static int[] NotificationPuzzleView;
    public static int NotificationPuzzleView_minified;
    public static int[] Particle;
    public static int Particle_emitterHeight;
    public static int Particle_emitterShape;
    public static int Particle_emitterWidth;
    public static int Particle_emitterX;
    public static int Particle_emitterY;
    public static int Particle_particleAmount;
    public static int Particle_particleDrawable;
    public static int Particle_randomizeAngle;
    public static int[] RoundedBgColoredTextLabel;
    public static int RoundedBgColoredTextLabel_scLblBgColor;
    public static int RoundedBgColoredTextLabel_scLblText;
    public static int RoundedBgColoredTextLabel_scLblTextColor;
    public static int[] RoundedCornerFrameLayout;
    public static int RoundedCornerFrameLayout_corner_radius;
    public static int RoundedCornerFrameLayout_corner_radius_b_l;
    public static int RoundedCornerFrameLayout_corner_radius_b_r;
    public static int RoundedCornerFrameLayout_corner_radius_t_l;
    public static int RoundedCornerFrameLayout_corner_radius_t_r;
    public static int[] ScrollableBitmapView;
    public static int ScrollableBitmapView_bitmapPattern;
    public static int[] Shine;
    public static int Shine_blendingMode;
    public static int Shine_shineSrc;
    public static int[] StrokedTextView;
    public static int StrokedTextView_textStrokeColor;
    public static int StrokedTextView_textStrokeJoin;
    public static int StrokedTextView_textStrokeWidth;
    public static int[] SwipePanel;
    public static int SwipePanel_swipeEnabled;
    public static int[] SwipeRatingBar;
    public static int SwipeRatingBar_itemDrawable;
    public static int SwipeRatingBar_itemEmptyDrawable;
    public static int SwipeRatingBar_maxRating;
    public static int SwipeRatingBar_minRating;
    public static int SwipeRatingBar_rating;
    public static int[] TableView;
    public static int TableView_columns;
    public static int TableView_itemWidth;
    public static int TableView_rows;
    public static int[] TimerTextView;
    public static int TimerTextView_accuracy;
    public static int TimerTextView_currentTimeType;
    public static int TimerTextView_needClickFade;
    public static int[] TransformableBitmapShimmerFrame;
    public static int TransformableBitmapShimmerFrame_shimmerRotation;
    public static int TransformableBitmapShimmerFrame_shimmerScaleX;
    public static int TransformableBitmapShimmerFrame_shimmerScaleY;
    public static int[] TwoWayAbsListView;
    public static int TwoWayAbsListView_cacheColorHint;
    public static int TwoWayAbsListView_drawSelectorOnTop;
    public static int TwoWayAbsListView_listSelector;
    public static int TwoWayAbsListView_scrollDirectionLandscape;
    public static int TwoWayAbsListView_scrollDirectionPortrait;
    public static int TwoWayAbsListView_scrollingCache;
    public static int TwoWayAbsListView_smoothScrollbar;
    public static int TwoWayAbsListView_stackFromBottom;
    public static int TwoWayAbsListView_transcriptMode;
    public static int[] TwoWayGridView;
    public static int TwoWayGridView_columnWidth;
    public static int TwoWayGridView_gravity;
    public static int TwoWayGridView_horizontalSpacing;
    public static int TwoWayGridView_numColumns;
    public static int TwoWayGridView_numRows;
    public static int TwoWayGridView_rowHeight;
    public static int TwoWayGridView_stretchMode;
    public static int TwoWayGridView_verticalSpacing;
    public static int[] TypefaceView;
    public static int TypefaceView_fontName;
    public static int TypefaceView_rotation;

    static {
        // Six entries and six index fields covering positions 0 to 5; civ_shadow_radius is 5, the
        // last slot, so an index of 6 would be out of range for this array.
        CircularImageView = new int[]{2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843};
        CircularImageView_civ_border = 0;
        CircularImageView_civ_border_color = 1;
        CircularImageView_civ_border_width = 2;
        CircularImageView_civ_shadow = 3;
        CircularImageView_civ_shadow_color = 4;
        CircularImageView_civ_shadow_radius = 5;

        // The six numbers rise by one from first to last, and the index fields name them in that
        // order; for example, cpbProgress is 2, the third entry.
        CircleProgressBar = new int[]{2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008};
        CircleProgressBar_cpbBackgroundColor = 0;
        CircleProgressBar_cpbMaxProgress = 1;
        CircleProgressBar_cpbProgress = 2;
        CircleProgressBar_cpbProgressColor = 3;
        CircleProgressBar_cpbTextSize = 4;
        CircleProgressBar_cpbThickness = 5;

        // A one-entry array has only index 0. chestShineSrc is declared far from its array, which
        // makes no difference because only this block sets it.
        ChestShine = new int[]{2130968799};
        ChestShine_chestShineSrc = 0;

        // Two entries: petalSrc is 0 and tint is 1.
        ChamomileIndicator = new int[]{2130969722, 2130970149};
        ChamomileIndicator_petalSrc = 0;
        ChamomileIndicator_tint = 1;

        // pageColor is declared after the other five index fields yet holds 0, because positions
        // follow the order of entries in this array, not the order of declarations.
        CirclePageIndicator = new int[]{2130969702, 2130969773, 2130969848, 2130969930, 2130969976, 2130969979};
        CirclePageIndicator_pageColor = 0;
        CirclePageIndicator_radius = 1;
        CirclePageIndicator_selectedPageColor = 2;
        CirclePageIndicator_snap = 3;
        CirclePageIndicator_strokeColor = 4;
        CirclePageIndicator_strokeWidth = 5;

        // Two consecutive numbers: bounded_height is 0 and bounded_width is 1.
        BoundedView = new int[]{2130968728, 2130968729};
        BoundedView_bounded_height = 0;
        BoundedView_bounded_width = 1;

        // Three entries; textValue is 2, the last one.
        BottomNavigationItem = new int[]{2130969309, 2130969676, 2130970116};
        BottomNavigationItem_icon = 0;
        BottomNavigationItem_notification = 1;
        BottomNavigationItem_textValue = 2;

        // A single entry, read at index 0.
        ClickableTextView = new int[]{2130970207};
        ClickableTextView_underline = 0;

        // Two entries with indexes 0 and 1. These positions refer only to this array, whatever the
        // BitmapShimmerFrame fields hold.
        MovingBitmapShimmerFrame = new int[]{2130969044, 2130970219};
        MovingBitmapShimmerFrame_cyclic = 0;
        MovingBitmapShimmerFrame_verticalDirection = 1;

        // Two entries: iconWidth is 0 and valueTranslationY is 1.
        MultiplierLabel = new int[]{2130969319, 2130970217};
        MultiplierLabel_iconWidth = 0;
        MultiplierLabel_valueTranslationY = 1;

        // Three consecutive numbers; shimmerScaleY is 2, the last slot.
        TransformableBitmapShimmerFrame = new int[]{2130969870, 2130969871, 2130969872};
        TransformableBitmapShimmerFrame_shimmerRotation = 0;
        TransformableBitmapShimmerFrame_shimmerScaleX = 1;
        TransformableBitmapShimmerFrame_shimmerScaleY = 2;

        // A single entry, so minified is 0.
        NotificationPuzzleView = new int[]{2130969593};
        NotificationPuzzleView_minified = 0;

        // Two entries: fillColor is 0 and mask is 1.
        MaskView = new int[]{2130969198, 2130969513};
        MaskView_fillColor = 0;
        MaskView_mask = 1;

        // Eight entries, the most in this part of the block, with startDelay at 7. The index
        // fields are declared in two separate runs above, and only these assignments tie them to
        // positions.
        BitmapShimmerFrame = new int[]{2130969343, 2130969351, 2130969791, 2130969823, 2130969867, 2130969868, 2130969869, 2130969951};
        BitmapShimmerFrame_isAutoStart = 0;
        BitmapShimmerFrame_isRepeat = 1;
        BitmapShimmerFrame_repeatDelay = 2;
        BitmapShimmerFrame_scaleRatio = 3;
        BitmapShimmerFrame_shimmer = 4;
        BitmapShimmerFrame_shimmerAlpha = 5;
        BitmapShimmerFrame_shimmerDuration = 6;
        BitmapShimmerFrame_startDelay = 7;

        // Two entries: bgColor is 0 and cornersRadius is 1.
        FocusView = new int[]{2130968713, 2130968996};
        FocusView_bgColor = 0;
        FocusView_cornersRadius = 1;

        // A single entry, read at index 0.
        ScrollableBitmapView = new int[]{2130968715};
        ScrollableBitmapView_bitmapPattern = 0;

        // Five entries; maxRating is 2, minRating 3 and rating 4, the last slot.
        SwipeRatingBar = new int[]{2130969354, 2130969355, 2130969571, 2130969589, 2130969776};
        SwipeRatingBar_itemDrawable = 0;
        SwipeRatingBar_itemEmptyDrawable = 1;
        SwipeRatingBar_maxRating = 2;
        SwipeRatingBar_minRating = 3;
        SwipeRatingBar_rating = 4;

        // Three entries: columns 0, itemWidth 1 and rows 2.
        TableView = new int[]{2130968934, 2130969384, 2130969817};
        TableView_columns = 0;
        TableView_itemWidth = 1;
        TableView_rows = 2;

        // Eight entries; particleAmount is 5 and randomizeAngle 7, the last slot.
        Particle = new int[]{2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969706, 2130969707, 2130969774};
        Particle_emitterHeight = 0;
        Particle_emitterShape = 1;
        Particle_emitterWidth = 2;
        Particle_emitterX = 3;
        Particle_emitterY = 4;
        Particle_particleAmount = 5;
        Particle_particleDrawable = 6;
        Particle_randomizeAngle = 7;

        // Five consecutive numbers, with corner_radius at 0 ahead of the four per-corner fields at
        // 1 to 4.
        RoundedCornerFrameLayout = new int[]{2130968991, 2130968992, 2130968993, 2130968994, 2130968995};
        RoundedCornerFrameLayout_corner_radius = 0;
        RoundedCornerFrameLayout_corner_radius_b_l = 1;
        RoundedCornerFrameLayout_corner_radius_b_r = 2;
        RoundedCornerFrameLayout_corner_radius_t_l = 3;
        RoundedCornerFrameLayout_corner_radius_t_r = 4;

        // This group and TwoWayAbsListView below get the same nine numbers in the same order, so
        // their index fields match one for one; transcriptMode is 8 in both. They are still two
        // separate array objects, so writing into one leaves the other unchanged.
        DynamicGridAbsListView = new int[]{2130968760, 2130969100, 2130969502, 2130969828, 2130969829, 2130969830, 2130969926, 2130969947, 2130970196};
        DynamicGridAbsListView_cacheColorHint = 0;
        DynamicGridAbsListView_drawSelectorOnTop = 1;
        DynamicGridAbsListView_listSelector = 2;
        DynamicGridAbsListView_scrollDirectionLandscape = 3;
        DynamicGridAbsListView_scrollDirectionPortrait = 4;
        DynamicGridAbsListView_scrollingCache = 5;
        DynamicGridAbsListView_smoothScrollbar = 6;
        DynamicGridAbsListView_stackFromBottom = 7;
        DynamicGridAbsListView_transcriptMode = 8;

        // Kept in step with DynamicGridAbsListView. Adding or reordering an entry in one group but
        // not the other would make the same index name point at different numbers.
        TwoWayAbsListView = new int[]{2130968760, 2130969100, 2130969502, 2130969828, 2130969829, 2130969830, 2130969926, 2130969947, 2130970196};
        TwoWayAbsListView_cacheColorHint = 0;
        TwoWayAbsListView_drawSelectorOnTop = 1;
        TwoWayAbsListView_listSelector = 2;
        TwoWayAbsListView_scrollDirectionLandscape = 3;
        TwoWayAbsListView_scrollDirectionPortrait = 4;
        TwoWayAbsListView_scrollingCache = 5;
        TwoWayAbsListView_smoothScrollbar = 6;
        TwoWayAbsListView_stackFromBottom = 7;
        TwoWayAbsListView_transcriptMode = 8;

        // This group and TwoWayGridView below share the same eight numbers, so columnWidth is 0
        // and verticalSpacing 7 in both.
        DynamicGridView = new int[]{2130968933, 2130969268, 2130969305, 2130969677, 2130969678, 2130969816, 2130969975, 2130970222};
        DynamicGridView_columnWidth = 0;
        DynamicGridView_gravity = 1;
        DynamicGridView_horizontalSpacing = 2;
        DynamicGridView_numColumns = 3;
        DynamicGridView_numRows = 4;
        DynamicGridView_rowHeight = 5;
        DynamicGridView_stretchMode = 6;
        DynamicGridView_verticalSpacing = 7;

        // A separate array with the same contents as DynamicGridView; any change to one group has
        // to be repeated in the other to keep their indexes equal.
        TwoWayGridView = new int[]{2130968933, 2130969268, 2130969305, 2130969677, 2130969678, 2130969816, 2130969975, 2130970222};
        TwoWayGridView_columnWidth = 0;
        TwoWayGridView_gravity = 1;
        TwoWayGridView_horizontalSpacing = 2;
        TwoWayGridView_numColumns = 3;
        TwoWayGridView_numRows = 4;
        TwoWayGridView_rowHeight = 5;
        TwoWayGridView_stretchMode = 6;
        TwoWayGridView_verticalSpacing = 7;

        // Two entries: gradient is 0 and gradient_type is 1.
        GradientTextView = new int[]{2130969262, 2130969267};
        GradientTextView_gradient = 0;
        GradientTextView_gradient_type = 1;

        // Ten entries, the largest group here; the four gradientStrokeColor fields take 0 to 3,
        // and strokeTextColor is 9, the last slot.
        GradientStrokeTextView = new int[]{2130969263, 2130969264, 2130969265, 2130969266, 2130969852, 2130969853, 2130969854, 2130969855, 2130969977, 2130969978};
        GradientStrokeTextView_gradientStrokeColor1 = 0;
        GradientStrokeTextView_gradientStrokeColor2 = 1;
        GradientStrokeTextView_gradientStrokeColor3 = 2;
        GradientStrokeTextView_gradientStrokeColor4 = 3;
        GradientStrokeTextView_shadowColor = 4;
        GradientStrokeTextView_shadowDX = 5;
        GradientStrokeTextView_shadowDY = 6;
        GradientStrokeTextView_shadowRad = 7;
        GradientStrokeTextView_strokeSize = 8;
        GradientStrokeTextView_strokeTextColor = 9;

        // needClickFade is 1 because its number sits second here. The same number is at position 2
        // in TimerTextView, at position 2 in ClockTimer and at 0 in ClockView, so an index is
        // valid only for the array of its own group.
        FloatProgressBar = new int[]{2130969570, 2130969670, 2130969757, 2130969758, 2130969761, 2130969762, 2130969763};
        FloatProgressBar_maxProgress = 0;
        FloatProgressBar_needClickFade = 1;
        FloatProgressBar_progress = 2;
        FloatProgressBar_progressBackgroundDrawable = 3;
        FloatProgressBar_progressDrawable = 4;
        FloatProgressBar_progressDrawableOffset = 5;
        FloatProgressBar_progress_type = 6;

        // Six entries: the three end fields take 0 to 2 and the three start fields 3 to 5.
        LinearGradientView = new int[]{2130969138, 2130969147, 2130969148, 2130969950, 2130969959, 2130969960};
        LinearGradientView_endColor = 0;
        LinearGradientView_endXPosition = 1;
        LinearGradientView_endYPosition = 2;
        LinearGradientView_startColor = 3;
        LinearGradientView_startXPosition = 4;
        LinearGradientView_startYPosition = 5;

        // Three entries; needClickFade is 2 here, not 1 as in FloatProgressBar.
        TimerTextView = new int[]{2130968578, 2130969030, 2130969670};
        TimerTextView_accuracy = 0;
        TimerTextView_currentTimeType = 1;
        TimerTextView_needClickFade = 2;

        // Three consecutive numbers; scLblTextColor is 2, the last slot.
        RoundedBgColoredTextLabel = new int[]{2130969819, 2130969820, 2130969821};
        RoundedBgColoredTextLabel_scLblBgColor = 0;
        RoundedBgColoredTextLabel_scLblText = 1;
        RoundedBgColoredTextLabel_scLblTextColor = 2;

        // A single entry, so swipeEnabled is 0.
        SwipePanel = new int[]{2130970002};
        SwipePanel_swipeEnabled = 0;

        // Three consecutive numbers: textStrokeColor 0, textStrokeJoin 1 and textStrokeWidth 2.
        StrokedTextView = new int[]{2130970113, 2130970114, 2130970115};
        StrokedTextView_textStrokeColor = 0;
        StrokedTextView_textStrokeJoin = 1;
        StrokedTextView_textStrokeWidth = 2;

        // Two entries: fontName is 0 and rotation is 1.
        TypefaceView = new int[]{2130969238, 2130969812};
        TypefaceView_fontName = 0;
        TypefaceView_rotation = 1;

        // Four entries; needClickFade is 2 and timerColor 3, the last slot.
        ClockTimer = new int[]{2130968714, 2130969027, 2130969670, 2130970148};
        ClockTimer_bgDrawable = 0;
        ClockTimer_ctTimeType = 1;
        ClockTimer_needClickFade = 2;
        ClockTimer_timerColor = 3;

        // A single entry, the same number that other groups hold at other positions; here it is
        // read at 0.
        ClockView = new int[]{2130969670};
        ClockView_needClickFade = 0;

        // A single entry, so brightness is 0.
        CoverCardView = new int[]{2130968741};
        CoverCardView_brightness = 0;

        // The last group set: blendingMode is 0 and shineSrc is 1.
        Shine = new int[]{2130968717, 2130969873};
        Shine_blendingMode = 0;
        Shine_shineSrc = 1;
    }
}
