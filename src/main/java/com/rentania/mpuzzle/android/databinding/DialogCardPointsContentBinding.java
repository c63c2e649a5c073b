/*
 * Binds the dialog_card_points_content layout, whose root is a ConstraintLayout holding ten point
 * images numbered 1 to 10. inflate builds the layout without attaching it, adds it to a parent
 * when asked, and passes the new root to bind. bind finds each image by id and returns a binding
 * only when all ten exist; otherwise it throws, naming the first missing id. Here the root is the
 * layout's own top view, typed as ConstraintLayout, rather than a caller's parent.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.gp.R;

public final class DialogCardPointsContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Fields and lookups follow the string order of the ids, so point10 comes right after point1.
     * This order also decides which id is reported when several are missing.
     */
    @NonNull
    public final ImageView point1;

    @NonNull
    public final ImageView point10;

    @NonNull
    public final ImageView point2;

    @NonNull
    public final ImageView point3;

    @NonNull
    public final ImageView point4;

    @NonNull
    public final ImageView point5;

    @NonNull
    public final ImageView point6;

    @NonNull
    public final ImageView point7;

    @NonNull
    public final ImageView point8;

    @NonNull
    public final ImageView point9;

    private DialogCardPointsContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView point1,
            @NonNull ImageView point10,
            @NonNull ImageView point2,
            @NonNull ImageView point3,
            @NonNull ImageView point4,
            @NonNull ImageView point5,
            @NonNull ImageView point6,
            @NonNull ImageView point7,
            @NonNull ImageView point8,
            @NonNull ImageView point9) {
        this.rootView = rootView;
        this.point1 = point1;
        this.point10 = point10;
        this.point2 = point2;
        this.point3 = point3;
        this.point4 = point4;
        this.point5 = point5;
        this.point6 = point6;
        this.point7 = point7;
        this.point8 = point8;
        this.point9 = point9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardPointsContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each null check breaks out to the error path with id left on the failed lookup; all ten
        // checks must pass to reach the constructor call.
        missingId: {
            id = R.id.point_1;
            ImageView point1 = rootView.findViewById(id);
            if (point1 == null) {
                break missingId;
            }

            id = R.id.point_10;
            ImageView point10 = rootView.findViewById(id);
            if (point10 == null) {
                break missingId;
            }

            id = R.id.point_2;
            ImageView point2 = rootView.findViewById(id);
            if (point2 == null) {
                break missingId;
            }

            id = R.id.point_3;
            ImageView point3 = rootView.findViewById(id);
            if (point3 == null) {
                break missingId;
            }

            id = R.id.point_4;
            ImageView point4 = rootView.findViewById(id);
            if (point4 == null) {
                break missingId;
            }

            id = R.id.point_5;
            ImageView point5 = rootView.findViewById(id);
            if (point5 == null) {
                break missingId;
            }

            id = R.id.point_6;
            ImageView point6 = rootView.findViewById(id);
            if (point6 == null) {
                break missingId;
            }

            id = R.id.point_7;
            ImageView point7 = rootView.findViewById(id);
            if (point7 == null) {
                break missingId;
            }

            id = R.id.point_8;
            ImageView point8 = rootView.findViewById(id);
            if (point8 == null) {
                break missingId;
            }

            id = R.id.point_9;
            ImageView point9 = rootView.findViewById(id);
            if (point9 == null) {
                break missingId;
            }

            // The cast runs only after every child was found. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException rather than with the
            // missing-view message.
            return new DialogCardPointsContentBinding((ConstraintLayout) rootView, point1, point10,
                    point2, point3, point4, point5, point6, point7, point8, point9);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCardPointsContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the returned root stands alone, and the caller must
        // add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardPointsContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent, if given, supply layout params for the
        // root's layout attributes. Attaching is then done by hand, so that bind receives root
        // rather than parent.
        View root = inflater.inflate(R.layout.dialog_card_points_content, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
