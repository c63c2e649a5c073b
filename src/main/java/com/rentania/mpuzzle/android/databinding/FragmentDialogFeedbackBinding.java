/*
 * Inflates the fragment_dialog_feedback layout and binds its child views to typed fields. Either
 * inflate method builds the view tree and passes its root to bind. bind looks up all twelve
 * children by id, and every one of them is required. The first one missing makes bind throw a
 * NullPointerException that names its resource id. Each instance only keeps the view references it
 * was built with.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class FragmentDialogFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier is still a View found by id, so it must be present like any
     * visible child, or bind fails.
     */
    @NonNull
    public final Barrier buttonsBarrier;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final EditText feedbackEdt;

    /**
     * All four guidelines are required as well: a layout lacking any one of them fails the bind,
     * even though guidelines only serve as positioning anchors.
     */
    @NonNull
    public final Guideline guidelineBottom;

    @NonNull
    public final Guideline guidelineLeft;

    @NonNull
    public final Guideline guidelineRight;

    @NonNull
    public final Guideline guidelineTop;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final Button sendBtn;

    @NonNull
    public final TextView titleTxt;

    private FragmentDialogFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonsBarrier,
            @NonNull Button cancelBtn, @NonNull ImageView closeBtn, @NonNull TextView descriptionTxt,
            @NonNull EditText feedbackEdt, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
            @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull FrameLayout loadingLayout,
            @NonNull Button sendBtn, @NonNull TextView titleTxt) {
        this.rootView = rootView;
        this.buttonsBarrier = buttonsBarrier;
        this.cancelBtn = cancelBtn;
        this.closeBtn = closeBtn;
        this.descriptionTxt = descriptionTxt;
        this.feedbackEdt = feedbackEdt;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.loadingLayout = loadingLayout;
        this.sendBtn = sendBtn;
        this.titleTxt = titleTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, cast to ConstraintLayout; this is the one to place
        // in a window or container.
        return rootView;
    }

    @NonNull
    public static FragmentDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build layout params from, so the
        // root's own layout attributes are not applied until the caller adds getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when a parent is given, so the parent only supplies
        // layout params; attaching, if asked, happens through addView below. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogFeedbackBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // A null lookup breaks out of this block and goes straight to the error path, so later ids
        // are never searched once one is missing.
        missingId: {
            id = R.id.buttons_barrier;
            Barrier buttonsBarrier = rootView.findViewById(id);
            if (buttonsBarrier == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            Button cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.description_txt;
            TextView descriptionTxt = rootView.findViewById(id);
            if (descriptionTxt == null) {
                break missingId;
            }

            id = R.id.feedback_edt;
            EditText feedbackEdt = rootView.findViewById(id);
            if (feedbackEdt == null) {
                break missingId;
            }

            id = R.id.guidelineBottom;
            Guideline guidelineBottom = rootView.findViewById(id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline guidelineLeft = rootView.findViewById(id);
            if (guidelineLeft == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline guidelineRight = rootView.findViewById(id);
            if (guidelineRight == null) {
                break missingId;
            }

            id = R.id.guidelineTop;
            Guideline guidelineTop = rootView.findViewById(id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.loading_layout;
            FrameLayout loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.send_btn;
            Button sendBtn = rootView.findViewById(id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.title_txt;
            TextView titleTxt = rootView.findViewById(id);
            if (titleTxt == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a missing child is always
            // reported before a wrong root type; a root that is not a ConstraintLayout then throws
            // ClassCastException.
            return new FragmentDialogFeedbackBinding((ConstraintLayout) rootView, buttonsBarrier, cancelBtn,
                    closeBtn, descriptionTxt, feedbackEdt, guidelineBottom, guidelineLeft, guidelineRight,
                    guidelineTop, loadingLayout, sendBtn, titleTxt);
        }
        // id keeps the value of the failed lookup. For example, if send_btn is absent, the ten
        // earlier lookups succeed, id equals R.id.send_btn, title_txt is never searched, and the
        // message names send_btn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
