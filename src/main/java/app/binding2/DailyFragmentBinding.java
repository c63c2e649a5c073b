/*
 * Binds the daily screen's layout, which has a RelativeLayout root, into one object that holds its
 * direct views and four nested bindings. bind walks the ids in a fixed order and keeps the current
 * id in one variable, so the first missing view is named in the thrown exception. For the buy
 * button, the cloud and the two label containers, it finds the container view and hands it to that
 * layout's own bind, which then checks the children inside it. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.daily.views.CoverCardView;

import app.ui.binding3.CloudLayoutBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.daily.resources.DailyIds;
import app.daily.resources.DailyLayouts;

public final class DailyFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout alphaGroup;
    @NonNull
    public final DailyBuyButtonBinding buyButtonLayout;
    @NonNull
    public final CoverCardView card0;
    @NonNull
    public final CoverCardView card1;
    @NonNull
    public final CoverCardView card2;
    @NonNull
    public final CoverCardView card3;
    @NonNull
    public final CoverCardView card4;
    @NonNull
    public final CloudLayoutBinding cloudLayout;
    @NonNull
    public final FrameLayout dailyPlacer;
    @NonNull
    public final RecyclerView daysRecycler;
    @NonNull
    public final ImageView divider;
    @NonNull
    public final View gradient;
    @NonNull
    public final View gradientTopLeft;
    @NonNull
    public final View gradientTopRight;
    @NonNull
    public final TextView label;
    @NonNull
    public final DailyLabelBinding labelBg;
    @NonNull
    public final TextView labelCentral;
    @NonNull
    public final ProgressBar loadProgress;
    @NonNull
    public final ImageView mailBack;
    @NonNull
    public final ImageView mailFront;
    @NonNull
    public final ImageView mailTopFirst;
    @NonNull
    public final ImageView mailTopSecond;
    @NonNull
    public final RecyclerView monthRecycler;
    @NonNull
    public final DailyLabelBinding nonCentralLabelBg;
    @NonNull
    public final ImageView topBar;
    @NonNull
    private final RelativeLayout rootView;

    private DailyFragmentBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout alphaGroup,
            @NonNull DailyBuyButtonBinding buyButtonLayout,
            @NonNull CoverCardView card0,
            @NonNull CoverCardView card1,
            @NonNull CoverCardView card2,
            @NonNull CoverCardView card3,
            @NonNull CoverCardView card4,
            @NonNull CloudLayoutBinding cloudLayout,
            @NonNull FrameLayout dailyPlacer,
            @NonNull RecyclerView daysRecycler,
            @NonNull ImageView divider,
            @NonNull View gradient,
            @NonNull View gradientTopLeft,
            @NonNull View gradientTopRight,
            @NonNull TextView label,
            @NonNull DailyLabelBinding labelBg,
            @NonNull TextView labelCentral,
            @NonNull ProgressBar loadProgress,
            @NonNull ImageView mailBack,
            @NonNull ImageView mailFront,
            @NonNull ImageView mailTopFirst,
            @NonNull ImageView mailTopSecond,
            @NonNull RecyclerView monthRecycler,
            @NonNull DailyLabelBinding nonCentralLabelBg,
            @NonNull ImageView topBar) {
        this.rootView = rootView;
        this.alphaGroup = alphaGroup;
        this.buyButtonLayout = buyButtonLayout;
        this.card0 = card0;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.cloudLayout = cloudLayout;
        this.dailyPlacer = dailyPlacer;
        this.daysRecycler = daysRecycler;
        this.divider = divider;
        this.gradient = gradient;
        this.gradientTopLeft = gradientTopLeft;
        this.gradientTopRight = gradientTopRight;
        this.label = label;
        this.labelBg = labelBg;
        this.labelCentral = labelCentral;
        this.loadProgress = loadProgress;
        this.mailBack = mailBack;
        this.mailFront = mailFront;
        this.mailTopFirst = mailTopFirst;
        this.mailTopSecond = mailTopSecond;
        this.monthRecycler = monthRecycler;
        this.nonCentralLabelBg = nonCentralLabelBg;
        this.topBar = topBar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyFragmentBinding bind(@NonNull View rootView) {
        // i tracks the id of the lookup in progress, so the throw after the block can report it.
        int i = DailyIds.alphaGroup;
        // Each failed lookup breaks out of this block to the throw, and the return inside runs
        // only when all 25 lookups succeed.
        missingId: {
            RelativeLayout alphaGroup = ViewBindings.findChildViewById(rootView, i);
            if (alphaGroup == null) {
                break missingId;
            }
            i = DailyIds.buy_button_layout;
            // Looked up as a plain View; its typed children are checked by
            // DailyBuyButtonBinding.bind on the next line.
            View buyButtonLayout = ViewBindings.findChildViewById(rootView, i);
            if (buyButtonLayout == null) {
                break missingId;
            }
            // The nested bind runs right after the null check. If a child inside the buy button
            // layout is missing, that bind throws with the child's own id before any later id here
            // is checked, and i is left at buy_button_layout.
            DailyBuyButtonBinding buyButtonLayoutBinding = DailyBuyButtonBinding.bind(buyButtonLayout);
            i = DailyIds.card_0;
            CoverCardView card0 = ViewBindings.findChildViewById(rootView, i);
            if (card0 == null) {
                break missingId;
            }
            i = DailyIds.card_1;
            CoverCardView card1 = ViewBindings.findChildViewById(rootView, i);
            if (card1 == null) {
                break missingId;
            }
            i = DailyIds.card_2;
            CoverCardView card2 = ViewBindings.findChildViewById(rootView, i);
            if (card2 == null) {
                break missingId;
            }
            i = DailyIds.card_3;
            CoverCardView card3 = ViewBindings.findChildViewById(rootView, i);
            if (card3 == null) {
                break missingId;
            }
            i = DailyIds.card_4;
            CoverCardView card4 = ViewBindings.findChildViewById(rootView, i);
            if (card4 == null) {
                break missingId;
            }
            i = DailyIds.cloud_layout;
            View cloudLayout = ViewBindings.findChildViewById(rootView, i);
            if (cloudLayout == null) {
                break missingId;
            }
            // CloudLayoutBinding.bind gets the found container view; any exception it throws stops
            // the lookups that follow.
            CloudLayoutBinding cloudLayoutBinding = CloudLayoutBinding.bind(cloudLayout);
            i = DailyIds.daily_placer;
            FrameLayout dailyPlacer = ViewBindings.findChildViewById(rootView, i);
            if (dailyPlacer == null) {
                break missingId;
            }
            i = DailyIds.daysRecycler;
            RecyclerView daysRecycler = ViewBindings.findChildViewById(rootView, i);
            if (daysRecycler == null) {
                break missingId;
            }
            i = DailyIds.divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, i);
            if (divider == null) {
                break missingId;
            }
            i = DailyIds.gradient;
            View gradient = ViewBindings.findChildViewById(rootView, i);
            if (gradient == null) {
                break missingId;
            }
            i = DailyIds.gradient_top_left;
            View gradientTopLeft = ViewBindings.findChildViewById(rootView, i);
            if (gradientTopLeft == null) {
                break missingId;
            }
            i = DailyIds.gradient_top_right;
            View gradientTopRight = ViewBindings.findChildViewById(rootView, i);
            if (gradientTopRight == null) {
                break missingId;
            }
            i = DailyIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, i);
            if (label == null) {
                break missingId;
            }
            i = DailyIds.label_bg;
            View labelBg = ViewBindings.findChildViewById(rootView, i);
            if (labelBg == null) {
                break missingId;
            }
            // labelBg is bound right after its null check, so if DailyLabelBinding.bind throws,
            // label_central and every later id are never looked up.
            DailyLabelBinding labelBgBinding = DailyLabelBinding.bind(labelBg);
            i = DailyIds.label_central;
            TextView labelCentral = ViewBindings.findChildViewById(rootView, i);
            if (labelCentral == null) {
                break missingId;
            }
            i = DailyIds.load_progress;
            ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, i);
            if (loadProgress == null) {
                break missingId;
            }
            i = DailyIds.mail_back;
            ImageView mailBack = ViewBindings.findChildViewById(rootView, i);
            if (mailBack == null) {
                break missingId;
            }
            i = DailyIds.mail_front;
            ImageView mailFront = ViewBindings.findChildViewById(rootView, i);
            if (mailFront == null) {
                break missingId;
            }
            i = DailyIds.mail_top_first;
            ImageView mailTopFirst = ViewBindings.findChildViewById(rootView, i);
            if (mailTopFirst == null) {
                break missingId;
            }
            i = DailyIds.mail_top_second;
            ImageView mailTopSecond = ViewBindings.findChildViewById(rootView, i);
            if (mailTopSecond == null) {
                break missingId;
            }
            i = DailyIds.monthRecycler;
            RecyclerView monthRecycler = ViewBindings.findChildViewById(rootView, i);
            if (monthRecycler == null) {
                break missingId;
            }
            i = DailyIds.non_central_label_bg;
            View nonCentralLabelBg = ViewBindings.findChildViewById(rootView, i);
            if (nonCentralLabelBg == null) {
                break missingId;
            }
            // The second DailyLabelBinding comes from a different container than labelBg, found
            // under non_central_label_bg.
            DailyLabelBinding nonCentralLabelBgBinding = DailyLabelBinding.bind(nonCentralLabelBg);
            i = DailyIds.top_bar;
            ImageView topBar = ViewBindings.findChildViewById(rootView, i);
            if (topBar == null) {
                break missingId;
            }
            // The cast requires the view passed to bind to be a RelativeLayout; a view of another
            // type fails here with ClassCastException, and only after every lookup has passed.
            return new DailyFragmentBinding((RelativeLayout) rootView, alphaGroup, buyButtonLayoutBinding, card0, card1, card2, card3, card4, cloudLayoutBinding, dailyPlacer, daysRecycler, divider, gradient, gradientTopLeft, gradientTopRight, label, labelBgBinding, labelCentral, loadProgress, mailBack, mailFront, mailTopFirst, mailTopSecond, monthRecycler, nonCentralLabelBgBinding, topBar);
        }
        // Worked example: if mail_front is absent, i was set to DailyIds.mail_front just before
        // its lookup, the break skips every later id, and the message carries that id's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DailyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false so the inflater returns the layout root itself; attaching happens below
        // when asked.
        View root = inflater.inflate(DailyLayouts.daily_fragment, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }
}
