/*
 * Shows a small popup that lists every FeedFilter value beneath an anchor rectangle passed in as
 * arguments, with the current filter marked selected. onCreate reads the anchor and the filter,
 * the view gets a RecyclerView with dividers, and on the first pre-draw the window is moved under
 * the anchor and revealed with a circular animation. Tapping a different filter schedules the
 * listener callback and fades the dialog out. Back presses and outside touches dismiss it with a
 * shrinking circular reveal.
 */
package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FeedFilterDialog extends BaseDialogFragment {
    private FeedFilterBinding binding;
    /**
     * Anchor rectangle read from the "x", "y", "width" and "height" arguments;
     * updateWindowPosition centers the popup on it horizontally and places it just below.
     */
    private int anchorX;
    private int anchorY;
    private int anchorWidth;
    private int anchorHeight;
    private OnFilterSelectedListener listener;
    /**
     * Set from the arguments and afterwards changed only inside the runnable scheduled by
     * selectFilter.
     */
    private FeedFilter selectedFilter;

    public interface OnFilterSelectedListener {
        void onFilterSelected(FeedFilter filter);
    }

    private class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private ColorDrawable divider;
        private int dividerHeight;

        public DividerItemDecoration() {
            int color = AppContextHolder.getInstance().getColor(ColorResourceIds.feed_filter_divider);
            divider = new ColorDrawable(color);
            // requireContext needs the fragment to be attached, which holds when the decoration is
            // built in onViewCreated.
            dividerHeight = (int) AppContextHolder.getInstance().getDimension(requireContext(), FeedResourceDimens.feed_filter_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // Stops at childCount - 1 so bars appear only between rows; each bar starts at the
            // child's bottom plus its bottom margin and is dividerHeight tall.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Rows map one to one onto FeedFilter.values() in declaration order, so position 2 shows the
     * third constant.
     */
    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        class FilterViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView titleView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                titleView = itemView.findViewById(CommonViewIds.title);
            }
        }

        private FeedFilter getFilterAt(int position) {
            return FeedFilter.values()[position];
        }

        private void onFilterClicked(FilterViewHolder holder, View v) {
            // Clicking the filter that is already selected does nothing; any other filter is
            // selected and every row is rebound.
            FeedFilter filter = getFilterAt(holder.getAdapterPosition());
            if (filter != selectedFilter) {
                selectFilter(filter);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return FeedFilter.values().length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeedFilter filter = getFilterAt(position);
            FilterViewHolder vh = (FilterViewHolder) holder;
            // Compares against selectedFilter, which changes only once the delayed action has run.
            vh.itemView.setSelected(selectedFilter == filter);

            int titleId;
            switch (filter) {
                case NEWEST:
                    titleId = StringRes.feed_filter_newest;
                    break;
                case BEST_WEEK:
                    titleId = StringRes.feed_filter_best_week;
                    break;
                case BEST_MONTH:
                    titleId = StringRes.feed_filter_best_month;
                    break;
                case BEST_ALLTIME:
                    titleId = StringRes.feed_filter_best_alltime;
                    break;
                default:
                    // Every constant needs a title case here; a constant without one makes binding
                    // throw.
                    throw new IncompatibleClassChangeError();
            }

            vh.titleView.setText(titleId);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResourceIds.item_feed_filter, parent, false);
            final FilterViewHolder holder = new FilterViewHolder(view);

            // The click reads the holder's current adapter position instead of a position captured
            // at creation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFilterClicked(holder, view);
                }
            });

            return holder;
        }
    }

    /**
     * A false animate flag runs a circular reveal centered horizontally at the bottom edge of
     * topView; true runs an alpha fade on the root. The listener, which may be null, is attached
     * to whichever animation runs.
     */
    private void animateVisibility(boolean show, boolean animate, Animator.AnimatorListener listener) {
        if (!animate) {
            float endRadius;
            float startRadius;

            int cx = binding.getRoot().getWidth() / 2;
            int cy = binding.topView.getHeight();
            // The root's diagonal lets the circle cover the whole view from any center inside it;
            // a 300 by 400 root gives 500.
            float maxRadius = (float) Math.hypot(binding.getRoot().getWidth(), binding.getRoot().getHeight());

            if (show) {
                startRadius = 0;
                endRadius = maxRadius;
            } else {
                startRadius = maxRadius;
                endRadius = 0;
            }

            Animator anim = android.view.ViewAnimationUtils.createCircularReveal(binding.getRoot(), cx, cy, startRadius, endRadius);
            if (listener != null) {
                anim.addListener(listener);
            }
            anim.start();
        } else {
            float startAlpha = show ? 0.0f : 1.0f;
            float endAlpha = show ? 1.0f : 0.0f;
            binding.getRoot().setAlpha(startAlpha);
            binding.getRoot().animate().alpha(endAlpha).setListener(listener).start();
        }
    }

    /**
     * The fragment is dismissed only when the hide animation ends.
     */
    private void animateDismiss(boolean animate) {
        animateVisibility(false, animate, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    @Override
    protected void setupWindow() {
        // don't setup the window
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean shouldDimBackground() {
        return false;
    }

    /**
     * Dismiss the dialog when the user touches anywhere outside of it.
     */
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * The keys written here must match the ones onCreate reads.
     */
    public static Bundle newArguments(int x, int y, int width, int height, FeedFilter selectedFilter) {
        Bundle args = new Bundle();
        args.putInt("x", x);
        args.putInt("y", y);
        args.putInt("width", width);
        args.putInt("height", height);
        args.putSerializable("selected_filter", selectedFilter);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, AppStyles.DialogFragmentTheme);
        anchorX = getArguments().getInt("x");
        anchorY = getArguments().getInt("y");
        anchorWidth = getArguments().getInt("width");
        anchorHeight = getArguments().getInt("height");
        selectedFilter = (FeedFilter) getArguments().getSerializable("selected_filter");
        // The cast throws ClassCastException when the target fragment does not implement
        // OnFilterSelectedListener.
        listener = (OnFilterSelectedListener) getTargetFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // if touch dismiss is enabled, detect touch events manually
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Animates the dismissal in place of the default immediate cancel.
                dismissWithCircularReveal();
            }

            @Override
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                // The dialog gets touches its views did not consume, such as ones outside the
                // window; only a down event starts the dismissal and is consumed.
                if (FeedFilterDialog.this.isCanceledOnTouchOutside() && isShowing() && event.getAction() == MotionEvent.ACTION_DOWN) {
                    dismissWithCircularReveal();
                    return true;
                }

                return false;
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        binding.recyclerView.setAdapter(new FilterAdapter());
        binding.recyclerView.addItemDecoration(new DividerItemDecoration());
        // Positioning needs the measured root width, which exists only after layout, so the work
        // waits for the first pre-draw.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so positioning and the reveal happen once, not
                // on every frame.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                updateWindowPosition();
                animateVisibility(true, false, null);
                return true;
            }
        });
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        binding = FeedFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void updateWindowPosition() {
        int dialogWidth = binding.getRoot().getWidth();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();

        // update the position
        params.x = anchorX + (anchorWidth - dialogWidth) / 2;
        // Example: anchor x 100, anchor width 80 and a popup 200 wide give params.x = 100 + (80 -
        // 200) / 2 = 40; params.y is the anchor's bottom edge.
        params.y = anchorY + anchorHeight;

        // align top view
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) binding.topView.getLayoutParams();
        // Centers topView: a popup 200 wide and a topView 20 wide give a left margin of 90.
        marginParams.leftMargin = dialogWidth / 2 - binding.topView.getWidth() / 2;

        // dim the background
        params.dimAmount = 0.2f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        window.setAttributes(params);
    }

    private void dismissWithCircularReveal() {
        animateDismiss(false);
    }

    /**
     * Stores the chosen filter and informs the listener through a delayed action, then fades the dialog out.
     */
    private void selectFilter(final FeedFilter filter) {
        // The selection and callback go through DelayedAction2, while the fade-out below starts at
        // once.
        new DelayedAction2(navigation).schedule(new Runnable() {
            @Override
            public void run() {
                selectedFilter = filter;
                listener.onFilterSelected(filter);
            }
        });

        animateDismiss(true);
    }

    @Override
    public String getScreenName() {
        return "DialogFeedFilter";
    }
}
