/*
 * View binding for the fragment_personal_rewards layout. bind looks up each required child of a
 * given root by id and builds a nested BraneVexMediaBinding for the media holder. It returns an
 * object whose public fields give typed access to those views. The inflate overloads inflate the
 * layout, attach it if asked, and then call bind, so both paths check the same ids. A missing view
 * stops binding with a NullPointerException that names its resource.
 */
package ui.binding.branevex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the fragment_personal_rewards layout file.
 */
public final class BraneVexBinding implements ViewBinding {

    @NonNull
    public final Button claimButton;

    @NonNull
    public final View contentBg;

    /**
     * Nested binding that BraneVexMediaBinding.bind builds from the child whose id is
     * media_content_holder_root_id.
     */
    @NonNull
    public final BraneVexMediaBinding mediaContent;

    /**
     * Private and reached only through getRoot; it is the same view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ConstraintLayout textContent;

    @NonNull
    public final TextView title;

    private BraneVexBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button claimBtn,
            @NonNull View contentBg,
            @NonNull BraneVexMediaBinding mediaContentHolder,
            @NonNull TextView text,
            @NonNull ConstraintLayout textContent,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.claimButton = claimBtn;
        this.contentBg = contentBg;
        this.mediaContent = mediaContentHolder;
        this.text = text;
        this.textContent = textContent;
        this.title = title;
    }

    @NonNull
    public static BraneVexBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break the error path can name the exact view
        // that was missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, and only a complete set
        // of views reaches the return.
        missingId: {
            id = app.branevex.res.BraneVexIds.claim_btn;
            Button claimBtn = ViewBindings.findChildViewById(rootView, id);
            if (claimBtn == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.content_bg;
            View contentBg = ViewBindings.findChildViewById(rootView, id);
            if (contentBg == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.media_content_holder_root_id;
            View mediaContentHolder = ViewBindings.findChildViewById(rootView, id);
            if (mediaContentHolder == null) {
                break missingId;
            }
            // The nested bind does its own checks and throws its own NullPointerException if the
            // media layout lacks a child; that exception is not caught here.
            BraneVexMediaBinding binding_mediaContentHolder = BraneVexMediaBinding.bind(mediaContentHolder);

            id = app.branevex.res.BraneVexIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.text_content;
            ConstraintLayout textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = app.branevex.res.BraneVexIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A layout whose root is not a
            // ConstraintLayout therefore fails here with ClassCastException rather than a
            // missing-view error.
            return new BraneVexBinding((ConstraintLayout) rootView, claimBtn, contentBg,
                    binding_mediaContentHolder, text, textContent, title);
        }
        // For example, if every view but title exists, id still holds BraneVexIds.title here and
        // the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BraneVexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BraneVexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so parent only supplies layout params and
        // the root is added by hand below.
        View root = inflater.inflate(app.branevex.res.BraneVexLayouts.fragment_personal_rewards, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this throws
            // NullPointerException. The one-argument overload always passes null and false.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
