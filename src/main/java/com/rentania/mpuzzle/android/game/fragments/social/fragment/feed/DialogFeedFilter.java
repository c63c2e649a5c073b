/*
 * Shows a small popup under an on-screen anchor rectangle that lists the feed sort orders and
 * reports a new pick to the target fragment. The anchor and the current choice come in through
 * createBundle and are read in onCreate. onCreateView builds the list, then a one-shot pre-draw
 * listener places the window and plays the opening animation once the views have real sizes.
 * Picking a different row stores it, notifies the listener and closes with a fade, while back or
 * an outside touch closes with the reveal reversed. The dialog is dismissed only when the closing
 * animation ends.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.confirm.ActionGuard;

public class DialogFeedFilter extends BaseDialogFragment
{
    public static final String BUNDLE_SELECTED_FILTER = "selected_filter";
    /**
     * The anchor keys hold the anchor's position and size. They become the window position under
     * top-left gravity, so they must be in the same coordinate space as the dialog window.
     */
    private static final String BUNDLE_X = "x";
    private static final String BUNDLE_Y = "y";
    private static final String BUNDLE_WIDTH = "width";
    private static final String BUNDLE_HEIGHT = "height";

    private View view;
    private View mArrowView;

    private int mViewX;
    private int mViewY;
    private int mViewWidth;
    private int mViewHeight;
    
    private SortFilter mSelectedFilter;
    private FilterListener mListener;

    /**
     * The adapter maps each row position to an ordinal, so the order of these constants is the
     * order of the rows.
     */
    public enum SortFilter
    {
        NEWEST(R.string.feed_filter_newest),
        BEST_WEEK(R.string.feed_filter_best_week),
        BEST_MONTH(R.string.feed_filter_best_month),
        BEST_ALLTIME(R.string.feed_filter_best_alltime);

        @StringRes
        private int title;

        SortFilter(@StringRes int title)
        {
            this.title = title;
        }

        public int getTitle()
        {
            return title;
        }
    }

    public interface FilterListener {
        void onFilterChanged(SortFilter filter);
    }

    /**
     * Builds the arguments that onCreate reads. A null selected value leaves no row highlighted,
     * because rows are matched to the stored filter by identity.
     */
    public static Bundle createBundle(int x, int y, int width, int height, SortFilter selected) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_X, x);
        bundle.putInt(BUNDLE_Y, y);
        bundle.putInt(BUNDLE_WIDTH, width);
        bundle.putInt(BUNDLE_HEIGHT, height);
        bundle.putSerializable(BUNDLE_SELECTED_FILTER, selected);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);
        // Arguments are read without a null check, so the dialog must be created with a
        // createBundle result.
        mViewX = getArguments().getInt(BUNDLE_X);
        mViewY = getArguments().getInt(BUNDLE_Y);
        mViewWidth = getArguments().getInt(BUNDLE_WIDTH);
        mViewHeight = getArguments().getInt(BUNDLE_HEIGHT);
        mSelectedFilter = (SortFilter) getArguments().getSerializable(BUNDLE_SELECTED_FILTER);
        // A target fragment that implements FilterListener must be set before the dialog is shown,
        // or this cast throws.
        mListener = (FilterListener) getTargetFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Sends both back and outside touches through the animated close, so neither takes the
        // stock immediate cancel.
        Dialog dialog = new Dialog(getLifecycleActivity(), getTheme())
        {
            @Override
            public void onBackPressed()
            {
                closePopup();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event)
            {
                View decorView = getWindow().getDecorView();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Touch coordinates are relative to the window, so anything below zero or past the
                // decor size lies outside it. For example, in a 300x200 window a touch at (-5, 50)
                // is outside.
                boolean outside = x < 0 || y < 0 || x > decorView.getWidth() || y > decorView.getHeight();
                if(isCancelableOnTouchOutside() && isShowing()
                        && event.getAction() == MotionEvent.ACTION_DOWN && outside)
                {
                    closePopup();
                    // The super handler is never called, so the built-in cancel on outside touch
                    // never runs. Returning true marks the event as handled.
                    return true;
                }
                return false;
            }
        };
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_feed_filter, null);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        mArrowView = view.findViewById(R.id.feed_filter_arrow);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new FilterAdapter());

        RecyclerView.ItemDecoration itemDecoration = new DividerDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        // View sizes are zero until the first layout pass, so positioning and the reveal wait for
        // the first pre-draw.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            @Override
            public boolean onPreDraw()
            {
                // The listener is removed first, so the window is placed and animated once rather
                // than on every redraw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                setDialogParams();
                animate(true, false, null);
                return true;
            }
        });

        return view;
    }

    private void setDialogParams()
    {
        int width = view.getWidth();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        // Centers the popup on the anchor horizontally and puts its top at the anchor's bottom
        // edge. Example: with anchor x=100, anchor width 80 and popup width 200, x = 100 +
        // (80-200)/2 = 40.
        windowLayoutParams.x = mViewX + (mViewWidth - width) / 2;
        windowLayoutParams.y = mViewY + mViewHeight;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mArrowView.getLayoutParams();
        // Centers the arrow in the popup, which puts it over the anchor's center. Example: a
        // 200-wide popup with a 20-wide arrow gets a margin of 90.
        layoutParams.leftMargin = width /2 - mArrowView.getWidth() / 2;

        windowLayoutParams.dimAmount = 0.2f;
        windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowLayoutParams);
    }

    /**
     * On API 21 and later this plays a circular reveal. It uses an alpha fade on older devices and
     * whenever changeFilter is set. The optional listener is attached to whichever animation runs.
     */
    private void animate(boolean isOpening, boolean changeFilter, Animator.AnimatorListener listener)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !changeFilter)
        {
            int cx = view.getWidth() / 2;
            // The reveal is centered horizontally, at a height equal to the arrow's height.
            int cy = mArrowView.getHeight();
            // The view's diagonal is a radius that reaches every corner from any center inside the
            // view, so the reveal uncovers all of it.
            float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());

            float startRadius;
            float endRadius;
            if (isOpening)
            {
                startRadius = 0;
                endRadius = finalRadius;
            } else
            {
                startRadius = finalRadius;
                endRadius = 0;
            }

            Animator circularReavel = ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius);
            if (listener != null)
                circularReavel.addListener(listener);
            circularReavel.start();
        } else
        {
            float startAlpha;
            float endAlpha;
            if (isOpening)
            {
                startAlpha = 0;
                endAlpha = 1;
            } else
            {
                startAlpha = 1;
                endAlpha = 0;
            }
            // Alpha is set first so the fade starts from a known value. Passing the listener, even
            // null, replaces any listener left on the view's reused property animator.
            view.setAlpha(startAlpha);
            view.animate()
                .alpha(endAlpha)
                .setListener(listener)
                .start();
        }
    }

    private void closePopup() {
        closePopup(false);
    }

    private void closePopup(boolean filterChanged)
    {
        // dismiss runs only from onAnimationEnd, so the fragment stays alive until the close
        // animation finishes.
        animate(false, filterChanged, new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                dismiss();
            }
        });
    }

    private void onFilterChanged(SortFilter filter) {
        // The state update and the callback run inside ActionGuard with mNavigation. The close
        // below runs whether or not that block ran.
        new ActionGuard(mNavigation).run(() -> {
            mSelectedFilter = filter;
            mListener.onFilterChanged(filter);
        });
        closePopup(true);
    }

    @Override
    protected int getContentLayoutId()
    {
        return 0;
    }

    @Override
    protected void setupWindowLayout()
    { }

    @Override
    protected boolean isFullScreen()
    {
        return false;
    }

    /**
     * Read both when the view is created and in the dialog's touch handler.
     */
    public boolean isCancelableOnTouchOutside()
    {
        return true;
    }

    @Override
    public String getDialogName()
    {
        return "DialogFeedFilter";
    }

    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_filter, parent, false);
            FilterHolder filterHolder = new FilterHolder(view);
            filterHolder.itemView.setOnClickListener(v -> onItemClicked(filterHolder, v));
            return filterHolder;
        }

        private void onItemClicked(FilterHolder holder, View v) {
            // The adapter position is used directly as a SortFilter ordinal.
            SortFilter filter = getFilter(holder.getAdapterPosition());
            // Tapping the row that is already chosen does nothing, and the popup stays open.
            if (filter != mSelectedFilter) {
                onFilterChanged(filter);
                // Rebinds all rows so the highlight moves to the new choice while the popup
                // closes.
                notifyDataSetChanged();
            }
        }

        private SortFilter getFilter(int position) {
            return SortFilter.values()[position];
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SortFilter filter = getFilter(position);
            FilterHolder filterHolder = (FilterHolder) holder;
            // The highlight comes from the view's selected state, so the item layout must style
            // that state.
            filterHolder.itemView.setSelected(mSelectedFilter == filter);
            filterHolder.titleView.setText(filter.title);
        }

        @Override
        public int getItemCount() {
            return SortFilter.values().length;
        }

        class FilterHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private TextView titleView;

            public FilterHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }

    private class DividerDecoration extends RecyclerView.ItemDecoration {

        private ColorDrawable divider;
        private int dividerHeight;

        public DividerDecoration() {
            int dividerColor = AppContext.getInstance().getColor(R.color.feed_filter_divider);
            divider = new ColorDrawable(dividerColor);
            // Uses the fragment's context, so this must be built while the fragment is attached,
            // as it is in onCreateView.
            dividerHeight = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_filter_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // Loops over visible children only and stops one short of the last, so no divider is
            // drawn under the final row. Drawing in onDrawOver puts the lines on top of the items
            // and reserves no space for them.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts just below the child's bottom margin and is dividerHeight
                // pixels tall.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

}
