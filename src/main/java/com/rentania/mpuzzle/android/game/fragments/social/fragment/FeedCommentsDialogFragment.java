/*
 * Shows a puzzle's comments in a dialog that slides up over a dimmed background, and lets a
 * Facebook-logged-in user post a comment. On view creation it first shows the comments cached on
 * the puzzle and then requests fresh ones. Server replies and errors arrive through Otto
 * @Subscribe methods registered in onAttach. A posted comment is shown immediately, keyed by an
 * md5 hash, and is then confirmed by the COMMENT result or rolled back on an SO_COMMENT error.
 * Every change to the puzzle's comment list is broadcast through SoDataHolder.soPuzzleChanged.
 * Closing slides the panel down, hands the puzzle to the target fragment and only then dismisses.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rentania.mpuzzle.android.MusicManager;
import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.api.Client;
import com.rentania.mpuzzle.android.api.CommandType;
import com.rentania.mpuzzle.android.api.RequestType;
import com.rentania.mpuzzle.android.api.SoDataHolder;
import com.rentania.mpuzzle.android.api.SoRequestHelper;
import com.rentania.mpuzzle.android.api.events.ErrorEvent;
import com.rentania.mpuzzle.android.api.events.SoEvent;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.CommentsAdapter;
import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.social.CommandResults;
import com.rentania.mpuzzle.android.social.CommandResultsComment;
import com.rentania.mpuzzle.android.social.CommandResultsGetComments;
import com.rentania.mpuzzle.android.social.helpers.FacebookHelper;
import com.rentania.mpuzzle.android.social.objects.SoComment;
import com.rentania.mpuzzle.android.social.objects.SoMessageObject;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.utils.HashUtils;
import com.rentania.utils.ToastUtils;
import com.rentania.utils.device.DeviceType;
import com.jaldavo.sdk.internal.AppEventBus;
import com.rentania.utils.event.EventSocialPuzzleChanged;
import com.facebook.Profile;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FeedCommentsDialogFragment extends BaseDialogFragment implements FacebookHelper.StateListener {

    /**
     * Argument key under which createBundle stores the puzzle and onCreate reads it back.
     */
    private static final String PUZZLE = "puzzle";

    public static Bundle createBundle(SoPuzzle puzzle) {
        Bundle args = new Bundle();
        args.putParcelable(PUZZLE, puzzle);
        return args;
    }

    private View mBlackView;
    private View mContainer;
    private RecyclerView mCommentsListView = null;
    private CommentsAdapter mCommentsAdapter = null;
    private CircularImageView mAvatarView;
    private EditText mEditText;
    private SoPuzzle mPuzzle;
    /**
     * Hash of the comment currently being posted. The edit box stays disabled until a result or
     * error arrives, so only one post is pending at a time.
     */
    private String mLocalHash;
    /**
     * The optimistic comment object, kept so an error can remove exactly this instance from the
     * puzzle's list.
     */
    private SoComment mLocalComment;

    private IFeedCommentsFragment mCallbackListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
        // Registration lives in onAttach/onDetach rather than the view lifecycle, so events are
        // received for the whole time the fragment is attached.
        Client.getInstance(getContext()).register(this);
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Client.getInstance(getContext()).unregister(this);
        AppEventBus.getInstance().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPuzzle = getArguments().getParcelable(PUZZLE);

        initCallbackListener();
    }

    private void initCallbackListener() {
        Fragment targetFragment = getTargetFragment();
        // A target that does not implement IFeedCommentsFragment is ignored, and closing then
        // notifies nobody.
        if (targetFragment != null && targetFragment instanceof IFeedCommentsFragment) {
            mCallbackListener = (IFeedCommentsFragment) targetFragment;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBlackView = view.findViewById(R.id.black_view);
        mBlackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });

        mContainer = view.findViewById(R.id.messages_container);
        mAvatarView = (CircularImageView) view.findViewById(R.id.avatar);

        // On phones the title and separator are hidden to save vertical space.
        if (!DeviceType.isTablet()) {
            view.findViewById(R.id.comments_title_text).setVisibility(View.GONE);
            view.findViewById(R.id.separator).setVisibility(View.GONE);
        }

        configureCommentsView(view);
        configureAddCommentView(view);
        configureAvatar();

        // The adapter exists only if configureCommentsView found a puzzle. It shows progress until
        // the GET_COMMENTS result clears it.
        if (mCommentsAdapter != null)
            mCommentsAdapter.setInProgress(true);

        // Asks the server for this puzzle's comments. The reply is handled in
        // handleSocial(SoEvent), which replaces the list.
        SoRequestHelper.getMessages(mPuzzle, 1, 100);

        // animate reads the container's measured height, which is zero before layout. Running it
        // on the first pre-draw gives the real height, and removing the listener first makes it
        // run once.
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                removeBasicAnimations();
                animate(true, null);
                return true;
            }
        });

        // Paired with removal in onDestroyView so login changes stop reaching a destroyed view.
        mActivity.addFbStateListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivity.removeFbStateListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is routed through closePopup so the slide-out and the target callback happen
        // instead of an immediate dismiss.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                MusicManager.playClick();
                closePopup();
            }
        };
    }

    private void configureCommentsView(View v) {
        mCommentsListView = (RecyclerView) v.findViewById(R.id.messages_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(v.getContext(), LinearLayoutManager.VERTICAL, false);
        // With reverse layout, item 0 is drawn at the bottom, so scrollToPosition(0) brings the
        // bottom of the list into view.
        layoutManager.setReverseLayout(true);
        mCommentsListView.setLayoutManager(layoutManager);
        mCommentsListView.setHasFixedSize(true);

        if (mPuzzle != null)
            updateAdapter(mPuzzle.getComments());
    }

    private void configureAddCommentView(View root) {
        mEditText = (EditText) root.findViewById(R.id.comment_text);
        mEditText.setHorizontallyScrolling(false);
        mEditText.setMaxLines(5);
        mEditText.setFocusable(true);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // && binds tighter than ||, so this fires for the search, done or next IME
                // actions, or for an Enter key-down event when an event is supplied.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                        ||
                        i == EditorInfo.IME_ACTION_NEXT || event != null
                                && event.getAction() == KeyEvent.ACTION_DOWN
                                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    if (mActivity.isFbLogged()) {
                        if (mPuzzle != null) {
                            String message = textView.getText().toString();
                            // Only spaces are stripped for the emptiness test. For example, "   "
                            // becomes "" (length 0) and is rejected, while a tab or newline still
                            // counts as content.
                            if (message == null || message.replace(" ", "").length() <= 0) {
                                return false;
                            }

                            // The key combines puzzle identifier, owner network id and text, so
                            // posting the same text on the same puzzle produces the same hash.
                            // removeComment uses it to find the optimistic entry on error.
                            mLocalHash = HashUtils.md5(mPuzzle.getIdentifier() + mPuzzle.getUserNetworkId() + message);
                            SoRequestHelper.comment(message, mPuzzle, mLocalHash);
                            // Re-enabled by either the COMMENT result or an SO_COMMENT ErrorEvent.
                            mEditText.setEnabled(false);
                            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                            // The comment is added to the adapter and to the puzzle at index 0
                            // before the server answers, so it appears at once.
                            SoComment comment2 = mCommentsAdapter.addComment(message, mLocalHash);
                            mLocalComment = comment2;
                            mCommentsListView.scrollToPosition(0);

                            mPuzzle.addComment(comment2, 0);
                            SoDataHolder.soPuzzleChanged(mPuzzle, SoDataHolder.Action.updated);
                            return true;
                        }
                    } else {
                        DialogFacebookLogin.show(mActivity);
                    }
                }
                return false;
            }
        });
    }

    private void configureAvatar() {
        Profile profile = Profile.getCurrentProfile();
        if (profile != null) {
            // Loads the profile picture from the Graph API by profile id, showing the default
            // avatar until it arrives. The else branch covers every remaining case.
            String url = "https://graph.facebook.com/" + profile.getId() + "/picture";
            Picasso.with(mActivity).load(url).placeholder(R.drawable.top_bar_fb_avatar_default).into(mAvatarView);
        } else if (profile == null) {
            Picasso.with(mActivity).load(R.drawable.top_bar_fb_avatar_default).into(mAvatarView);
        }
    }

    private void updateAdapter(ArrayList<SoComment> commentsList) {
        // A fresh adapter is built on each call instead of updating the existing one.
        mCommentsAdapter = new CommentsAdapter(commentsList);
        mCommentsListView.setAdapter(mCommentsAdapter);
        mCommentsAdapter.notifyDataSetChanged();
        mCommentsListView.scrollToPosition(0);
    }

    @Subscribe
    public void handleSocial(ErrorEvent so) {
        // Only errors for comment posting are handled. They re-enable input and remove the
        // optimistic comment, and a broadcast is sent only if it was actually removed from the
        // puzzle's list.
        if (so.getData() == RequestType.SO_COMMENT) {
            mEditText.setEnabled(true);
            ToastUtils.SHORT.show(mActivity, R.string.share_error_message);
            mCommentsAdapter.removeComment(mLocalHash);
            if (mPuzzle != null && mLocalComment != null && mPuzzle.getComments().remove(mLocalComment)) {
                SoDataHolder.soPuzzleChanged(mPuzzle, SoDataHolder.Action.updated);
            }
        }
    }

    @Subscribe
    public void handleSocial(SoEvent so) {
        for (CommandResults commandResults : so.getCommandResults()) {
            Log.v("SocialServer", "SocialServer return command success results " + commandResults.getCommand());
            // Maps the server's command name to the enum by upper-casing it. A name with no
            // matching constant makes valueOf throw IllegalArgumentException.
            CommandType commandType = CommandType.valueOf(commandResults.getCommand().toUpperCase());

            switch (commandType) {
                case GET_COMMENTS:
                    ArrayList<SoComment> comments;

                    comments = ((CommandResultsGetComments) commandResults).getReturn().getComments();
                    Log.v("SocialServer", "Comments count  " + comments.size());

                    updateAdapter(comments);
                    // The puzzle's existing list object is kept and its contents replaced with the
                    // server's, while the adapter displays the returned list itself.
                    ArrayList<SoComment> c = mPuzzle.getComments();
                    c.clear();
                    c.addAll(comments);
                    SoDataHolder.soPuzzleChanged(mPuzzle, SoDataHolder.Action.updated);
                    if (mCommentsAdapter != null)
                        mCommentsAdapter.setInProgress(false);
                    break;

                // Confirms a post: clears and re-enables input and passes the server's comment to
                // the adapter. The puzzle's list keeps the local comment added when posting.
                case COMMENT:
                    mEditText.setText("");
                    mEditText.setEnabled(true);
                    CommandResultsComment commandResultsComment = (CommandResultsComment) commandResults;
                    SoComment comment = commandResultsComment.getReturn().getComment();

                    mCommentsAdapter.verifyComment(comment);
            }
        }
    }

    private void closePopup() {
        // The callback and dismiss run only after the slide-out ends, so the target receives the
        // puzzle with its final comment list.
        animate(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mCallbackListener != null) {
                    mCallbackListener.onPuzzleCommentsChanged(mPuzzle);
                }
                dismiss();
            }
        });
    }

    /**
     * resume true slides the container up from its own height to 0 while the dim goes 0→0.5; false
     * slides it from 0 to its height, fades the dim 0.5→0 and hides the keyboard. For example,
     * with height 600 px opening goes 600→0. The listener is attached only to the move animation.
     */
    private void animate(boolean resume, Animator.AnimatorListener listener) {
        float k = mContainer.getMeasuredHeight();
        float b;
        float dimAlphaStart = 0.5f;
        float dimAlphaEnd = 0.0f;
        int animTime = getResources().getInteger(android.R.integer.config_shortAnimTime);


        if (!resume) {
            b = mContainer.getMeasuredHeight();

            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            k = 0;
        } else {
            b = 0;
            dimAlphaEnd = 0.5f;
            dimAlphaStart = 0.0f;
        }

        ObjectAnimator expandAnim = ObjectAnimator.ofFloat(mBlackView, View.ALPHA, dimAlphaStart, dimAlphaEnd);
        expandAnim.setDuration(animTime);
        expandAnim.start();

        ObjectAnimator moveAnim = ObjectAnimator.ofFloat(mContainer, View.TRANSLATION_Y, k, b);
        moveAnim.setDuration(animTime);
        if (listener != null) {
            moveAnim.addListener(listener);
        }
        moveAnim.start();


    }

    @Override
    public void fbStateChanged(boolean logged) {
        if (logged) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    configureAvatar();
                }
            });
        }
    }

    public interface IFeedCommentsFragment {
        void onPuzzleCommentsChanged(SoPuzzle puzzle);
    }

    @Subscribe
    public void updateComments(EventSocialPuzzleChanged event) {
        boolean mContainsPuzzle = false;
        for (SoMessageObject message : event.getMessages()) {
            if (message.mCommand.equals("comment")) {
                SoPuzzle mPuzzleChanged = message.mArgs.mPuzzle;
                SoComment mComment = message.mArgs.mComment;
                if (mPuzzleChanged.getIdentifier().equals(mPuzzle.getIdentifier()))
                    mContainsPuzzle = true;
            }
        }
        if (mContainsPuzzle)
            updateAdapter(mPuzzle.getComments());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_feed_comments;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * With the base close button hidden, the dialog closes through the dim area or the back key,
     * both of which go through closePopup.
     */
    @Override
    protected boolean showCloseButton() {
        return false;
    }
}
