/*
 * Binds a statistics table layout whose root is a TableLayout and whose 23 TextViews are located
 * by ID. bind walks the IDs one by one in field order, nesting each step inside the previous null
 * check. It either collects all 23 and calls the private constructor, or throws naming the first
 * ID it could not find. The resulting object only ever holds non-null views, exposed as public
 * final fields, and getRoot returns the table typed as TableLayout.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

public final class StatisticsBinding implements RootViewHolder {

    /**
     * Set to the view handed to bind, after a TableLayout cast. It is never looked up by ID, since
     * findChildViewById only searches below the root.
     */
    @NonNull
    private final TableLayout rootTable;
    /**
     * First lookup in bind; if the layout lacks this view, nothing else is checked.
     */
    @NonNull
    public final TextView playedTime;
    /**
     * Declaration order follows the character order of the IDs, which puts the 10, 1200 and 12
     * entries before 4 through 8. bind and the constructor use the same sequence.
     */
    @NonNull
    public final TextView statistic10Rings;
    /**
     * statistic1200 and statistic1200Rotate form a pair, each with its own ID; a layout missing
     * only the Rotate view still fails bind.
     */
    @NonNull
    public final TextView statistic1200;
    @NonNull
    public final TextView statistic1200Rotate;
    @NonNull
    public final TextView statistic12Rings;
    /**
     * The ring fields, 4 through 12 rings, have no Rotate partner, unlike statistic1200 and the
     * word-named fields.
     */
    @NonNull
    public final TextView statistic4Rings;
    @NonNull
    public final TextView statistic5Rings;
    @NonNull
    public final TextView statistic6Rings;
    @NonNull
    public final TextView statistic7Rings;
    @NonNull
    public final TextView statistic8Rings;
    /**
     * From here through statisticProfessionalRotate, six names each come as a plain and a Rotate
     * view, twelve fields in all.
     */
    @NonNull
    public final TextView statisticAdvanced;
    @NonNull
    public final TextView statisticAdvancedRotate;
    @NonNull
    public final TextView statisticBeginner;
    @NonNull
    public final TextView statisticBeginnerRotate;
    @NonNull
    public final TextView statisticGrandmaster;
    @NonNull
    public final TextView statisticGrandmasterRotate;
    @NonNull
    public final TextView statisticKids;
    @NonNull
    public final TextView statisticKidsRotate;
    @NonNull
    public final TextView statisticMaster;
    @NonNull
    public final TextView statisticMasterRotate;
    @NonNull
    public final TextView statisticProfessional;
    @NonNull
    public final TextView statisticProfessionalRotate;
    /**
     * The last field and the last lookup in bind; if only this view is missing, 22 views are found
     * before the throw.
     */
    @NonNull
    public final TextView totalCompletedPuzzles;

    /**
     * All 23 parameters after the root are TextViews assigned by position, so the compiler cannot
     * catch a swapped argument. For example, textView5 becomes statistic12Rings and textView6
     * becomes statistic4Rings, matching the order bind passes them.
     */
    private StatisticsBinding(@NonNull TableLayout tableLayout, @NonNull TextView textView,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5,
            @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10,
            @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView textView16,
            @NonNull TextView textView17, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textView22,
            @NonNull TextView textView23) {
        this.rootTable = tableLayout;
        this.playedTime = textView;
        this.statistic10Rings = textView2;
        this.statistic1200 = textView3;
        this.statistic1200Rotate = textView4;
        this.statistic12Rings = textView5;
        this.statistic4Rings = textView6;
        this.statistic5Rings = textView7;
        this.statistic6Rings = textView8;
        this.statistic7Rings = textView9;
        this.statistic8Rings = textView10;
        this.statisticAdvanced = textView11;
        this.statisticAdvancedRotate = textView12;
        this.statisticBeginner = textView13;
        this.statisticBeginnerRotate = textView14;
        this.statisticGrandmaster = textView15;
        this.statisticGrandmasterRotate = textView16;
        this.statisticKids = textView17;
        this.statisticKidsRotate = textView18;
        this.statisticMaster = textView19;
        this.statisticMasterRotate = textView20;
        this.statisticProfessional = textView21;
        this.statisticProfessionalRotate = textView22;
        this.totalCompletedPuzzles = textView23;
    }

    /**
     * Narrows RootViewHolder's getRoot to TableLayout, so callers get the table without casting.
     */
    @Override
    @NonNull
    public TableLayout getRoot() {
        return this.rootTable;
    }

    /**
     * Reads 23 IDs from ProfileViewIds in field order. Each found view is kept in a local, and the
     * next lookup happens only inside its non-null branch.
     */
    @NonNull
    public static StatisticsBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress and is reassigned before each call, so
        // the throw at the end reports the first ID that returned null.
        int i = ProfileViewIds.played_time;
        // findChildViewById checks each child of view and that child's descendants, never view
        // itself. It returns null if view is not a ViewGroup, and then bind fails here and names
        // played_time.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ProfileViewIds.statistic_10_rings;
            // Any TextView subclass, such as a Button, passes this cast; a view of another class
            // with the same ID throws ClassCastException rather than the missing-view message.
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = ProfileViewIds.statistic_1200;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = ProfileViewIds.statistic_1200_rotate;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        // statistic_12_rings is fetched after statistic_1200_rotate. A layout
                        // missing both reports only statistic_1200_rotate, because the walk stops
                        // at the first null.
                        i = ProfileViewIds.statistic_12_rings;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView5 != null) {
                            i = ProfileViewIds.statistic_4_rings;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView6 != null) {
                                i = ProfileViewIds.statistic_5_rings;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView7 != null) {
                                    i = ProfileViewIds.statistic_6_rings;
                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView8 != null) {
                                        i = ProfileViewIds.statistic_7_rings;
                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView9 != null) {
                                            i = ProfileViewIds.statistic_8_rings;
                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView10 != null) {
                                                // Eleventh lookup. At this depth the ten views found
                                                // so far exist only in locals and are dropped if any
                                                // later lookup fails.
                                                i = ProfileViewIds.statistic_advanced;
                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView11 != null) {
                                                    i = ProfileViewIds.statistic_advanced_rotate;
                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView12 != null) {
                                                        i = ProfileViewIds.statistic_beginner;
                                                        // With duplicate IDs, the first match in child order
                                                        // is taken, because findChildViewById scans the
                                                        // children front to back.
                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView13 != null) {
                                                            i = ProfileViewIds.statistic_beginner_rotate;
                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView14 != null) {
                                                                i = ProfileViewIds.statistic_grandmaster;
                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView15 != null) {
                                                                    i = ProfileViewIds.statistic_grandmaster_rotate;
                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView16 != null) {
                                                                        i = ProfileViewIds.statistic_kids;
                                                                        TextView textView17 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView17 != null) {
                                                                            i = ProfileViewIds.statistic_kids_rotate;
                                                                            TextView textView18 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView18 != null) {
                                                                                i = ProfileViewIds.statistic_master;
                                                                                // Example: a layout without statistic_master passes
                                                                                // the first 18 lookups and sets i to
                                                                                // ProfileViewIds.statistic_master. The lookup
                                                                                // returns null here, and the remaining four lookups
                                                                                // are skipped before the throw.
                                                                                TextView textView19 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (textView19 != null) {
                                                                                    i = ProfileViewIds.statistic_master_rotate;
                                                                                    TextView textView20 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView20 != null) {
                                                                                        i = ProfileViewIds.statistic_professional;
                                                                                        TextView textView21 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView21 != null) {
                                                                                            i = ProfileViewIds.statistic_professional_rotate;
                                                                                            TextView textView22 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView22 != null) {
                                                                                                i = ProfileViewIds.total_completed_puzzles;
                                                                                                TextView textView23 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView23 != null) {
                                                                                                    // Reached only when all 23 lookups succeeded. The
                                                                                                    // root is cast to TableLayout here, so a root of any
                                                                                                    // other class throws ClassCastException even with
                                                                                                    // every child present.
                                                                                                    return new StatisticsBinding((TableLayout) view, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23);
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
        // getResourceName turns i into a package:type/entry name, so the message reads 'Missing
        // required view with ID: ' followed by that name. The exception type is
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
