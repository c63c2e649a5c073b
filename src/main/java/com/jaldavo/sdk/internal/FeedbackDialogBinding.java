/*
 * View binding for the feedback dialog layout: it inflates DialogIds2.fragment_dialog_feedback and
 * holds typed references to twelve child views under a ConstraintLayout root. inflate creates the
 * view tree and hands it to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when all twelve are found. If a lookup finds nothing, bind throws with
 * the resource name of that first missing id, so a layout that drops one of these views fails at
 * bind time; a view of the wrong type fails there too, with a ClassCastException from the casts.
 */
package com.jaldavo.sdk.internal;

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
import androidx.viewbinding.ViewBindings;

public final class FeedbackDialogBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so the layout root must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The barrier and the four guidelines only position other views, yet bind still requires them,
     * so removing any of them from the layout makes bind throw.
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

    /**
     * Private, so instances come only from bind, after every view has been checked against null.
     */
    private FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier buttonsBarrier, @NonNull Button cancelBtn, @NonNull ImageView closeBtn, @NonNull TextView descriptionTxt, @NonNull EditText feedbackEdt, @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop, @NonNull FrameLayout loadingLayout, @NonNull Button sendBtn, @NonNull TextView titleTxt) {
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
        return this.rootView;
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is then called on it.
     */
    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes inflate return the layout's own root rather than the
        // parent, which is what bind needs; a non-null parent still supplies the layout params.
        View root = inflater.inflate(DialogIds2.fragment_dialog_feedback, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation adds the view to the parent while root keeps
            // pointing at the inflated view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, if a lookup fails, it still holds the id
        // that was not found for the message below.
        int id = DialogViewIds.buttons_barrier;
        Barrier buttonsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
        // Each nested block runs only if the previous view was found; the first null skips all the
        // remaining blocks and falls through to the throw.
        if (buttonsBarrier != null) {
            id = DialogViewIds.cancel_btn;
            Button cancelBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn != null) {
                id = DialogViewIds.close_btn;
                ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (closeBtn != null) {
                    id = DialogViewIds.description_txt;
                    TextView descriptionTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (descriptionTxt != null) {
                        id = DialogViewIds.feedback_edt;
                        EditText feedbackEdt = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (feedbackEdt != null) {
                            id = DialogViewIds.guidelineBottom;
                            Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (guidelineBottom != null) {
                                id = DialogViewIds.guidelineLeft;
                                Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (guidelineLeft != null) {
                                    id = DialogViewIds.guidelineRight;
                                    Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (guidelineRight != null) {
                                        id = DialogViewIds.guidelineTop;
                                        Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                        if (guidelineTop != null) {
                                            id = DialogViewIds.loading_layout;
                                            FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (loadingLayout != null) {
                                                id = DialogViewIds.send_btn;
                                                Button sendBtn = (Button) ViewBindings.findChildViewById(rootView, id);
                                                if (sendBtn != null) {
                                                    id = DialogViewIds.title_txt;
                                                    TextView titleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleTxt != null) {
                                                        // Reached only when all twelve lookups succeeded;
                                                        // the cast throws a ClassCastException if the root
                                                        // is not a ConstraintLayout.
                                                        return new FeedbackDialogBinding((ConstraintLayout) rootView, buttonsBarrier, cancelBtn, closeBtn, descriptionTxt, feedbackEdt, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, loadingLayout, sendBtn, titleTxt);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its full resource name for the message; it
        // throws Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not as a resource or layout
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
