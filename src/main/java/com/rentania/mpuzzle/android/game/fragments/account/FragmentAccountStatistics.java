/*
 * Shows the player's account statistics: total play time, completed-puzzle counts per difficulty
 * with and without rotation, their sum, and the market identifier line. The fragment sits under a
 * collapsible header, so it inserts a padding view at the top of its scroll content and sends each
 * scroll offset to the parent through headerScrollUpdated. Data is shown through a two-pass cycle:
 * updateUi either fills the views from LevelManager and Session or, when not yet loaded, shows the
 * indicator and loads, which sets the flag and calls updateUi again. A Facebook state change
 * clears the flag to force that cycle again, and repeated taps on the market id label reveal
 * LoginData fields in extra rows.
 */
package com.rentania.mpuzzle.android.game.fragments.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.api.LoginData;
import com.rentania.mpuzzle.android.api.Session;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.fragments.TopBarFragment;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.user.level.LevelManager;

import java.util.Locale;

public class FragmentAccountStatistics extends FragmentAccountTab implements FacebookHelper.StateListener {

    /**
     * Size of the per-difficulty view array: ten view ids, five levels each in plain and rotated
     * form.
     */
    private final static int DIFF_COUNT = 10;

    protected ViewGroup mStatisticContainer;
    private TextView mStatisticTimeTv;
    private TextView[] mStatisticDifficultiesTvs;
    private TextView mStatisticAllTv;
    private TextView mMarktetIdTv;
    private TextView mTokenIdTv;
    private TextView mServerErrorIdTv;
    private TextView mLocalErrorIdTv;
    private View mTokenIdV;
    private View mServerErrorIdV;
    private View mLocalErrorIdV;

    private boolean mStatisticLoaded = false;
    private NestedScrollView mScrollView;

    /**
     * Counts taps on the market id label; it is never reset, so once past the threshold every
     * later tap shows the debug rows again.
     */
    private int mShowFullStats = 0;

    public static FragmentAccountStatistics newInstance(final int headerHeight) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_HEADER_HEIGHT, headerHeight);
        FragmentAccountStatistics fragment = new FragmentAccountStatistics();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the removal in onDestroyView, so the listener is only registered while this
        // view exists.
        mActivity.addFbStateListener(this);
        mStatisticContainer = view.findViewById(R.id.account_statistic_container);
        initStatisticHeader(mStatisticContainer);
        mScrollView = view.findViewById(R.id.account_statistic_scroll);

        // Index 0 puts the header-height padding view created in onCreateView above all statistic
        // rows, so the content starts below the header.
        mStatisticContainer.addView(mHeaderPaddingView, 0);
        // Posted so the scroll runs after layout; the header translation is zero or negative when
        // collapsed, and negating it scrolls the content by the same amount the header has moved.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, (int) -mOffsetListener.getHeaderTranslationY());
            }
        });
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, final int left, final int top, final int oldLeft, final int oldTop) {
                // Converts the scroll position into the header's remaining offset, e.g. header 300
                // px and top 120 px gives 180.
                headerScrollUpdated(mHeaderHeight - top);
            }
        });
        // With manual scroll on, headerScrollUpdated passes false as the parent-update flag.
        setIsManualScroll(true);
    }

    @Override
    public void onDestroyView() {
        mActivity.removeFbStateListener(this);
        super.onDestroyView();
    }

    @Override
    protected void loadData() {
        updateUi();
    }

    @Override
    protected void updateTopBar(final TopBarFragment topBarFragment) {
        super.updateTopBar(topBarFragment);

        topBarFragment.hideStatsButton();
    }

    protected void updateUi() {
        showStatistic();
    }

    private void initStatisticHeader(View view) {
        mStatisticTimeTv = view.findViewById(R.id.account_stats_time);
        int[] difficultiesIds = new int[]{
                R.id.account_stats_beginner,
                R.id.account_stats_beginner_rotate,
                R.id.account_stats_advanced,
                R.id.account_stats_advanced_rotate,
                R.id.account_stats_professional,
                R.id.account_stats_professional_rotate,
                R.id.account_stats_master,
                R.id.account_stats_master_rotate,
                R.id.account_stats_grandmaster,
                R.id.account_stats_grandmaster_rotate};
        mStatisticDifficultiesTvs = new TextView[DIFF_COUNT];
        for (int i = 0; i < DIFF_COUNT; i++) {
            final int diffId = difficultiesIds[i];
            mStatisticDifficultiesTvs[i] = view.findViewById(diffId);
        }

        mStatisticAllTv = view.findViewById(R.id.account_stats_all);
        mMarktetIdTv = view.findViewById(R.id.account_stats_marketId);
        mTokenIdTv = view.findViewById(R.id.account_stats_token);
        mServerErrorIdTv = view.findViewById(R.id.account_stats_login_server_error);
        mLocalErrorIdTv = view.findViewById(R.id.account_stats_login_local_error);

        mTokenIdV = view.findViewById(R.id.account_stats_token_v);
        mServerErrorIdV = view.findViewById(R.id.account_stats_login_server_error_v);
        mLocalErrorIdV = view.findViewById(R.id.account_stats_login_local_error_v);

        View marketId = view.findViewById(R.id.account_stats_marketId_text);
        marketId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // after several taps on the market id, debug login data is revealed
                mShowFullStats++;
                // Strictly greater than 5, so the sixth tap is the first one that shows the debug
                // data.
                if (mShowFullStats > 5) {
                    showDebugData();
                }
            }
        });
    }

    private void showStatistic() {
        // When the flag is false, loadStatistic sets it and calls updateUi again, which then lands
        // in this branch.
        if (mStatisticLoaded) {
            setStatisticUiData();
            showContent();
        } else {
            showIndicator();
            loadStatistic();
        }
    }

    private void setStatisticUiData() {
        LevelManager levelManager = LevelManager.getInstance();
        int timeInSec = levelManager.getPlayedSec();

        // Splits seconds into days, hours and zero-padded minutes, e.g. 90061 s gives 1501 min, 25
        // h, 1 day, then 1 h and "01".
        int min = timeInSec / 60;
        int hr = min / 60;
        int days = hr / 24;
        hr %= 24;
        min %= 60;
        String sDays = String.valueOf(days);
        String sHr = String.valueOf(hr);
        String sMin = String.format(Locale.ENGLISH, "%02d", (min));
        String timeFormat = getString(R.string.account_stats_time_format);
        // The format string holds %DAYS%, %HOURS% and %MINS% placeholders that are replaced as
        // plain text rather than through String.format.
        String time = timeFormat.replace("%DAYS%", sDays);
        time = time.replace("%HOURS%", sHr);
        time = time.replace("%MINS%", sMin);
        mStatisticTimeTv.setText(time);
        mStatisticTimeTv.requestLayout();

        int total = 0;
        for (DifficultyLevel difficultyLevel : DifficultyLevel.values()) {
            // KID has no view slot here, and its counts are also left out of the total.
            if (difficultyLevel != DifficultyLevel.KID) {
                // Pass 0 reads the plain count and pass 1 the rotated count, matching the
                // plain/rotated order of the ids array.
                for (int i = 0; i <= 1; i++) {
                    boolean rotated = i % 2 != 0;
                    int count = levelManager.getDifficult(difficultyLevel, rotated);

                    total += count;
                    String countString = String.valueOf(count);
                    // Each level's position picks a pair of slots, e.g. position 2 fills indices 4
                    // and 5, so every non-KID level must have a position from 0 to 4 to stay
                    // inside the array.
                    mStatisticDifficultiesTvs[difficultyLevel.getPosition() * 2 + i].setText(countString);
                }
            }
        }

        mStatisticAllTv.setText(String.valueOf(total));
        String marketData = Session.getInstance().getMarketId() + "." + Session.getInstance().getZaldarenId();
        mMarktetIdTv.setText(marketData);
        // Each refresh hides the debug rows again and resets the market id text to the session
        // value.
        mTokenIdV.setVisibility(View.GONE);

        mServerErrorIdV.setVisibility(View.GONE);

        mLocalErrorIdV.setVisibility(View.GONE);

    }

    private void showDebugData() {
        String marketData = LoginData.getInstance(mActivity).getMarketIdKey();
        mMarktetIdTv.setText(marketData);

        String lastToken = LoginData.getInstance(mActivity).getLastToken();
        mTokenIdTv.setText(lastToken);

        String serverError = LoginData.getInstance(mActivity).getServerError();
        mServerErrorIdTv.setText(serverError);

        String localError = LoginData.getInstance(mActivity).getLocalError();
        mLocalErrorIdTv.setText(localError);

        mTokenIdV.setVisibility(View.VISIBLE);
        mServerErrorIdV.setVisibility(View.VISIBLE);
        mLocalErrorIdV.setVisibility(View.VISIBLE);
    }

    private void loadStatistic() {
        // Sets the flag before calling updateUi; the reverse order would make showStatistic
        // re-enter loadStatistic without end.
        mStatisticLoaded = true;
        updateUi();
    }

    @Override
    public void fbStateChanged(boolean isConnected) {
        // Clearing the flag makes updateUi show the indicator and then rebuild every value from
        // the managers.
        mStatisticLoaded = false;
        updateUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_statistics;
    }
}
