/*
 * Drives a GLSurfaceView carousel of puzzle icons through a CarouselRenderer. It keeps a label
 * showing the current puzzle's name and an edit field used to rename it. Renderer events arrive
 * through an inner ICarouselListener, which ends any open rename, updates the label and forwards
 * to an optional IPuzzleIconListener. These events may come from a thread other than the main one,
 * so view updates are posted to the views rather than made directly. Renaming runs from
 * startRenameCurrentPuzzle until finishEdit, which can be reached by losing focus, an editor
 * action, a carousel event or new carousel data. The owner must forward resume and pause to keep
 * the GL surface in step with the lifecycle.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.widget;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.ICarouselListener;
import com.rentania.mpuzzle.android.opengl.carousel.interfaces.IIconView;
import com.rentania.mpuzzle.android.opengl.carousel.views.IconView;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;

import java.util.ArrayList;
import java.util.List;

public class PuzzlesCarouselAdapter {
    private GLSurfaceView mCarouselSurfaceView;
    EditText mPuzzleNameEdit;
    TextView mPuzzleNameText;
    /**
     * May be null, and every use checks it first, so events are simply dropped until a listener is
     * set.
     */
    IPuzzleIconListener mPuzzleIconListener;
    private CarouselRenderer mCarouselRenderer;

    private ICarouselListener mCarouselListener;

    // Set while finishEdit runs, so focus changes it causes do not run it again.
    private boolean mFinishingEdit;

    /**
     * The surface is configured before setRenderer because GLSurfaceView accepts the context
     * version and config chooser only before a renderer is set.
     */
    public PuzzlesCarouselAdapter(MainActivity context, GLSurfaceView surfaceView,EditText puzzleNEtV, TextView puzzleNTV){
        mCarouselSurfaceView = surfaceView;
        mPuzzleNameEdit = puzzleNEtV;
        mPuzzleNameText = puzzleNTV;

        mCarouselListener = createCarouselListener();

        initPuzzleNameTextListeners();

        mCarouselSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
        mCarouselSurfaceView.setEGLContextClientVersion(2);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; with RGBA_8888 and on-top ordering, the carousel can draw over the window with
        // transparency.
        mCarouselSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        mCarouselSurfaceView.setZOrderOnTop(true);
        mCarouselRenderer = new CarouselRenderer(context, mCarouselSurfaceView);
        mCarouselRenderer.setCarouselListener(mCarouselListener);

        mCarouselSurfaceView.setRenderer(mCarouselRenderer);
        // Touches go straight to the renderer, so this class sees gestures only through the
        // carousel listener.
        mCarouselSurfaceView.setOnTouchListener(mCarouselRenderer);
    }

    public void setPuzzleIconListener(IPuzzleIconListener puzzleIconListener)
    {
        mPuzzleIconListener = puzzleIconListener;
    }

    public void setSnowEnabled(boolean isEnabled)
    {
        mCarouselRenderer.setParticlesEnabled(isEnabled);
    }

    public int getPuzzleIndex()
    {
        return mCarouselRenderer.getCurrentIndex();
    }


    public void setCarouselData(List<GLPuzzleIcon> icons, int index)
    {
        // Closes any open rename against the old list before the icons are replaced.
        finishEdit();


        //then set new puzzle list for carousel
        mCarouselRenderer.setCarouselListener(null);
        mCarouselRenderer.setListPuzzles(icons);
        mCarouselRenderer.setCarouselListener(mCarouselListener);

        // Only an index past the end is reset: with 3 icons an index of 5 becomes 0, and with an
        // empty list 0 > -1 also gives 0; a negative index is not clamped.
        if (index > icons.size()-1)
            index = 0;

        mCarouselRenderer.setCurrentForce(index);

        // Reads the renderer's index after setCurrentForce, so the label follows the icon just
        // made current, or becomes empty when there is none.
        String puzzleName = getPuzzleName(getCurrentIcon(icons));
        setPuzzleText(puzzleName);

        // setPuzzleText already hides an empty name, so only a non-empty name needs its alpha
        // restored here.
        if (!puzzleName.isEmpty())
            setPuzzleTextAlpha(1.0f);
    }
    
    public void clearCarouselData()
    {
        // An empty list leaves the label empty and hidden.
        setCarouselData(new ArrayList<>(), 0);
    }

    public void setCurrent(int index, boolean isAnimation)
    {
        mCarouselRenderer.setCurrent(index, isAnimation);
    }

    public void startRenameCurrentPuzzle()
    {
        // Alpha is reset before the label is hidden, so the label comes back opaque when
        // finishEdit shows it again.
        mPuzzleNameText.setAlpha(1.0f);
        mPuzzleNameText.setVisibility(View.INVISIBLE);

        mPuzzleNameEdit.setHint(R.string.ps_hint_rename);
        mPuzzleNameEdit.setEnabled(true);
        mPuzzleNameEdit.setVisibility(View.VISIBLE);
        mPuzzleNameEdit.requestFocus();

        if(mPuzzleIconListener != null)
            mPuzzleIconListener.onPuzzleNameStartEdit(mPuzzleNameEdit);
    }
    
    /**
     * The surface resumes before the renderer is told to refresh, while pause only stops the
     * surface.
     */
    public void resume()
    {
        mCarouselSurfaceView.onResume();
        mCarouselRenderer.updateOnResume();
    }
    
    public void pause()
    {
        mCarouselSurfaceView.onPause();
    }

    public void showCarousel(boolean show)
    {
        mCarouselSurfaceView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
    
    public int[] getPuzzleNameLocation()
    {
        // Filled with the label's x and y on screen.
        int[] location = new int[2];
        mPuzzleNameText.getLocationOnScreen(location);
        return location;
    }

    private void initPuzzleNameTextListeners() {
        // Losing focus ends the edit, including focus taken by finishEdit itself, which the
        // mFinishingEdit flag stops from running twice.
        mPuzzleNameEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                finishEdit();
        });
        mPuzzleNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Search, Done, Next or an Enter key-down commits the text: the listener gets the new
            // name first, then the edit closes and the event is consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT
                    || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                if (mPuzzleIconListener != null)
                    mPuzzleIconListener.onPuzzleNameChanged(v.getText().toString());

                finishEdit();
                return true;
            }
            // Any other action is left to the default handling.
            return false;
        });
    }

    private IIconView getCurrentIcon(List<GLPuzzleIcon> list) {
        // Checks only the upper bound against the renderer's index, and returns null for a null
        // list or an index past the end.
        if (list != null && list.size() > getPuzzleIndex())
            return list.get(getPuzzleIndex()).getIconView();
        return null;
    }

    final void setPuzzleTextAlpha(final float alpha) {
        if (mPuzzleNameText != null) {
            mPuzzleNameText.setAlpha(alpha);
        }
    }

    final String getPuzzleName(final IIconView iconView) {
        // A missing icon or a missing name both give an empty string, so callers can test isEmpty
        // without null checks.
        return (iconView != null && iconView.getName() != null) ? iconView.getName() : "";
    }

    final void setPuzzleText(final String name) {
        mPuzzleNameText.setText(name);
        // The edit field gets the same text, so a rename starts from the current name.
        mPuzzleNameEdit.setText(name);

        // An empty name leaves the label transparent and invisible until a name arrives.
        if (name.isEmpty()) {
            setPuzzleTextAlpha(0.0f);
            mPuzzleNameText.setVisibility(View.INVISIBLE);
        }
        else
            mPuzzleNameText.setVisibility(View.VISIBLE);
    }

    final void finishEdit() {
        if (mFinishingEdit)
            return;
        mFinishingEdit = true;
        // Moving focus to the surface takes it from the edit field and re-enters this method
        // through the focus listener; the flag above turns that call into a no-op.
        mCarouselSurfaceView.requestFocus();

        mPuzzleNameEdit.setVisibility(View.INVISIBLE);
        mPuzzleNameEdit.setEnabled(false);
        mPuzzleNameEdit.setHint("");

        // Whatever is in the edit field becomes the label text, whether or not onPuzzleNameChanged
        // was called for it.
        mPuzzleNameText.setText(mPuzzleNameEdit.getText());
        if(mPuzzleNameText.getText().toString().isEmpty())
            setPuzzleTextAlpha(0.0f);
        // Made visible even when empty, but then at alpha 0.
        mPuzzleNameText.setVisibility(View.VISIBLE);
        // Cleared before the listener call, so the listener may trigger another finishEdit.
        mFinishingEdit = false;

        if(mPuzzleIconListener != null)
            mPuzzleIconListener.onPuzzleNameFinishEdit(mPuzzleNameEdit);
    }

    private ICarouselListener createCarouselListener() {
        return new ICarouselListener() {

            @Override
            public void onChangeIcon(final IIconView iconView) {
                tryFinishEdit();

                if (mPuzzleNameText == null) {
                    return;
                }

                // Posted to the label's thread because this callback may run off the main thread.
                mPuzzleNameText.post(() -> setPuzzleText(getPuzzleName(iconView)));

                // Only IconView instances carry a NorsaTia, so other icon views report no viewed
                // puzzle.
                if (iconView instanceof IconView && mPuzzleIconListener != null)
                    mPuzzleIconListener.onPuzzleViewed(((IconView)iconView).getNorsaTia());
            }

            @Override
            public void onLongPress(final IIconView iconView) {
                if (iconView instanceof IconView) {
                    final NorsaTia norsaTia = ((IconView)iconView).getNorsaTia();
                    tryFinishEdit();
                    if(mPuzzleIconListener != null) {
                        mPuzzleIconListener.onPuzzleLongPress(norsaTia);
                    }
                }
            }

            @Override
            public void onClickSurface() {
                tryFinishEdit();
            }

            @Override
            public boolean onClickIcon(final GLPuzzleIcon glIcon) {
                IIconView iicon = glIcon.getIconView();
                if (iicon instanceof IconView)
                    tryFinishEdit();

                // Without a listener the click is reported as not handled.
                return mPuzzleIconListener != null && mPuzzleIconListener.onPuzzleClick(iicon);
            }

            private void tryFinishEdit() {
                // Off the main thread the call is posted to the edit view; on it, the edit closes
                // at once.
                if (Looper.getMainLooper() != Looper.myLooper())
                    mPuzzleNameEdit.post(PuzzlesCarouselAdapter.this::finishEdit);
                else
                    finishEdit();
            }

            @Override
            public void onClickDescription(NorsaTia norsaTia) {
                if(mPuzzleIconListener != null){
                    mPuzzleIconListener.onDescriptionClick(norsaTia);
                }
            }

            @Override
            public void onCurrentOffsetChanged(int currentIndex, float offset) {
                if (mPuzzleNameText != null) {
                    // The label fades with the offset: 0.5 gives alpha 1, 0.25 gives 0.5, and 0 or
                    // 1 give 0; an empty label stays at 0.
                    float alpha = mPuzzleNameText.getText().length() > 0
                            ? 1 - (float)Math.abs((offset * 2) - 1)
                            : 0.f;
                    mPuzzleNameText.post(() -> setPuzzleTextAlpha(alpha));
                }
            }
        };
    }

    /**
     * Receives carousel and rename events from the adapter; the adapter checks for a missing
     * listener itself, so an implementation does not need to.
     */
    public interface IPuzzleIconListener
    {
        boolean onPuzzleClick(IIconView iconView);
        void onPuzzleLongPress(NorsaTia norsaTia);
        void onPuzzleViewed(NorsaTia norsaTia);
        void onPuzzleNameStartEdit(View view);
        void onPuzzleNameFinishEdit(View view);
        void onPuzzleNameChanged(final String text);
        void onDescriptionClick(NorsaTia norsaTia);
    }
}
