/*
 * Shows a small popup below an anchor rectangle that lists every FeedSort value and reports the
 * chosen one to the target fragment. The caller packs the anchor bounds and the current selection
 * with createBundle, and onCreate reads them back and takes the target fragment as the listener.
 * Once the content is laid out, a one-shot pre-draw listener places the window under the anchor,
 * centres the arrow and plays a circular reveal. Picking a different row applies the filter
 * through ActionRunner and fades the popup out. Back or an outside tap closes it with a reverse
 * reveal, and dismiss is called only when the close animation ends.
 */
package feed;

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
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FeedFilterDialogBinding;

import com.rentania.mpuzzle.android.StringResourceIds;
import com.rentania.mpuzzle.android.StyleAndStringResources;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.FeedSort;
import com.rentania.utils.AppContext;

import actions.ActionRunner;

public class FeedFilterDialog extends BaseDialogFragment {
    /**
     * Anchor bounds as given to createBundle. Once gravity is set to top-left, positionWindow uses
     * them as window offsets.
     */
    private int anchorX, anchorY, anchorWidth, anchorHeight;
    /**
     * Current sort choice. Rows compare against it to show the selected state, and applyFilter
     * replaces it.
     */
    private FeedSort selectedFilter;
    /**
     * The target fragment, cast in onCreate, so the target must implement OnFilterChangedListener
     * or that cast throws ClassCastException.
     */
    private OnFilterChangedListener listener;
    private FeedFilterDialogBinding binding;

    /**
     * Packs the anchor bounds and the current filter under the keys that onCreate reads back, so
     * both sides must use the same keys. The enum is stored as a Serializable.
     */
    public static Bundle createBundle(int x, int y, int width, int height, FeedSort selectedFilter) {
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
        // The frameless style has to be set here, before onCreateDialog builds the dialog with
        // getTheme().
        setStyle(STYLE_NO_FRAME, StyleAndStringResources.DialogFragmentTheme);
        // Arguments are required here; they are the bundle built by createBundle.
        anchorX = getArguments().getInt("x");
        anchorY = getArguments().getInt("y");
        anchorWidth = getArguments().getInt("width");
        anchorHeight = getArguments().getInt("height");
        selectedFilter = (FeedSort) getArguments().getSerializable("selected_filter");
        // This runs on every create, including after recreation, so the listener is bound again
        // from the target fragment each time.
        listener = (OnFilterChangedListener) getTargetFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An anonymous Dialog subclass, so that back presses and outside taps go to closePopup's
        // animated close instead of dismissing at once.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                closePopup();
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Acts only on ACTION_DOWN outside the window and consumes it, so the close
                // animation starts once per gesture.
                View decorView = getWindow().getDecorView();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Event coordinates are relative to the window, so a negative value or one past
                // the decor view's size lies outside it; for example, y = -5 is a tap just above
                // the popup.
                boolean outside = x < 0 || y < 0 || x > decorView.getWidth() || y > decorView.getHeight();
                if (isCancelableOnTouchOutside() && isShowing() && event.getAction() == MotionEvent.ACTION_DOWN && outside) {
                    closePopup();
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        binding.recyclerView.setAdapter(new FilterAdapter());
        binding.recyclerView.addItemDecoration(new DividerDecoration());
        // Positioning and the reveal both need the measured sizes of the root and the arrow, so
        // they wait for the first pre-draw. The listener removes itself so this runs once.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                positionWindow();
                animatePopup(true, false, null);
                // Returning true lets this first frame draw.
                return true;
            }
        });
    }

    /**
     * Centres the popup horizontally under the anchor and puts its top at the anchor's bottom
     * edge. For example, anchorX 100, anchorWidth 200 and root width 300 give x = 100 + (200 -
     * 300) / 2 = 50, and y = anchorY + anchorHeight.
     */
    private void positionWindow() {
        int rootWidth = binding.getRoot().getWidth();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = anchorX + (anchorWidth - rootWidth) / 2;
        layoutParams.y = anchorY + anchorHeight;
        ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) binding.feedFilterArrow.getLayoutParams();
        // Puts the arrow at the popup's horizontal centre, which lines up with the anchor's centre
        // after the offset above. A root width of 300 and an arrow width of 40 give a left margin
        // of 130.
        arrowParams.leftMargin = rootWidth / 2 - binding.feedFilterArrow.getWidth() / 2;
        binding.feedFilterArrow.setLayoutParams(arrowParams);
        // A light dim behind the popup; FLAG_DIM_BEHIND is what makes dimAmount take effect.
        layoutParams.dimAmount = 0.2f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    /**
     * With fade false, runs a circular reveal centred horizontally at a height equal to the
     * arrow's height, growing from 0 to the root's diagonal to show and shrinking back to hide.
     * With fade true, runs an alpha animation on the root. When a listener is given, it receives
     * the end callback that dismissAnimated relies on.
     */
    private void animatePopup(boolean show, boolean fade, Animator.AnimatorListener listener) {
        if (!fade) {
            int centerX = binding.getRoot().getWidth() / 2;
            int centerY = binding.feedFilterArrow.getHeight();
            // The diagonal is a radius that reaches every corner from any centre inside the view;
            // a 300 by 400 root gives 500.
            float maxRadius = (float) Math.hypot(binding.getRoot().getWidth(), binding.getRoot().getHeight());
            float startRadius = show ? 0 : maxRadius;
            float endRadius = show ? maxRadius : 0;
            Animator animator = ViewAnimationUtils.createCircularReveal(binding.getRoot(), centerX, centerY, startRadius, endRadius);
            if (listener != null)
                animator.addListener(listener);
            animator.start();
        }
        else {
            float fromAlpha = show ? 0 : 1;
            float toAlpha = show ? 1 : 0;
            // Alpha is set first so the fade starts from a known value.
            binding.getRoot().setAlpha(fromAlpha);
            // setListener replaces any listener already on the view's ViewPropertyAnimator, and a
            // null listener clears it.
            binding.getRoot().animate().alpha(toAlpha).setListener(listener).start();
        }
    }

    /**
     * Plays a hide animation and calls dismiss only in onAnimationEnd, so the popup stays on
     * screen until the animation finishes.
     */
    private void dismissAnimated(boolean fade) {
        animatePopup(false, fade, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
    }

    private void closePopup() {
        dismissAnimated(false);
    }

    /**
     * A new selection is applied through ActionRunner with the navigation from
     * getNavigationOrThrow, and the popup then fades out instead of reversing the reveal.
     */
    private void onFilterChanged(FeedSort filter) {
        new ActionRunner(getNavigationOrThrow()).run(() -> applyFilter(filter));
        dismissAnimated(true);
    }

    /**
     * selectedFilter is the value onBindViewHolder compares against, so rows show the new choice
     * once they are rebound after this runs.
     */
    private void applyFilter(FeedSort filter) {
        selectedFilter = filter;
        listener.onFilterChanged(filter);
    }

    @Override
    protected View getContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without attaching to the parent; the returned root becomes the dialog's content
        // and is the view that all the binding lookups above use.
        binding = FeedFilterDialogBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isBlurEnabled() {
        return false;
    }

    /**
     * Left empty: positionWindow sets the window's gravity, offsets and dim itself once layout
     * sizes are known.
     */
    @Override
    protected void applyWindowParams() {}

    /**
     * Both the dialog's onTouchEvent and onViewCreated read this, so an override returning false
     * turns off closing on an outside tap.
     */
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public String getDialogName() {
        return "DialogFeedFilter";
    }

    /**
     * Implemented by the target fragment. It is called with the newly chosen sort, and only when
     * that sort differs from the current one.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(FeedSort feedSort);
    }

    /**
     * Draws a line of the configured colour and height under each visible row except the last,
     * across the list's padded width. It draws over the rows and reserves no space, so each line
     * overlaps the top of the row below.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;
        private ColorDrawable dividerDrawable;

        public DividerDecoration() {
            int dividerColor = AppContext.getInstance().getColor(R.color.feed_filter_divider);
            dividerDrawable = new ColorDrawable(dividerColor);
            // Uses requireContext() of the enclosing dialog, so this must be built while the
            // dialog is attached, as it is in onViewCreated.
            dividerHeight = (int) AppContext.getInstance().getDimension(requireContext(), R.dimen.feed_filter_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();

            // childCount - 1 skips the last visible child; with four visible rows, lines go under
            // rows 0 to 2.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;
                dividerDrawable.setBounds(left, top, right, bottom);
                dividerDrawable.draw(c);
            }
        }
    }

    /**
     * Lists one row per FeedSort value in declaration order, so an adapter position equals the
     * enum ordinal.
     */
    private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_filter, parent, false);
            FilterViewHolder viewHolder = new FilterViewHolder(view);
            // The click reads the holder's adapter position at click time instead of capturing one
            // now, so it stays correct after the holder is rebound.
            viewHolder.rootView.setOnClickListener(v -> onItemClick(viewHolder, v));
            return viewHolder;
        }

        private void onItemClick(FilterViewHolder holder, View v) {
            FeedSort filter = filterAt(holder.getAdapterPosition());
            // Tapping the row that is already selected does nothing and leaves the popup open.
            if (filter != selectedFilter) {
                onFilterChanged(filter);
                // Rebinds every row so the selected state moves to the new choice while the
                // fade-out plays.
                notifyDataSetChanged();
            }
        }

        private FeedSort filterAt(int position) {
            // Position 2 maps to the third FeedSort constant; valid positions run from 0 to
            // values().length - 1.
            return FeedSort.values()[position];
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FeedSort filter = filterAt(position);
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            // Comparing by identity is exact for enum constants.
            viewHolder.rootView.setSelected(selectedFilter == filter);
            int titleId = 0;
            switch (filter) {
                case NEWEST:
                    titleId = StringResourceIds.feed_filter_newest;
                    break;
                case BEST_WEEK:
                    titleId = StringResourceIds.feed_filter_best_week;
                    break;
                case BEST_MONTH:
                    titleId = StringResourceIds.feed_filter_best_month;
                    break;
                case BEST_ALLTIME:
                    titleId = StringResourceIds.feed_filter_best_alltime;
                    break;
            }
            viewHolder.titleView.setText(titleId);
        }

        @Override
        public int getItemCount() {
            return FeedSort.values().length;
        }

        /**
         * Holds the row's root view, which takes clicks and the selected state, and its title text
         * view.
         */
        class FilterViewHolder extends RecyclerView.ViewHolder {
            private View rootView;
            private TextView titleView;

            public FilterViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                titleView = itemView.findViewById(R.id.title);
            }
        }
    }
}
