/*
 * Runs a dialog's lifecycle on top of the element-building scene. onShow prepares the dialog and
 * may play the entity modifier from getShowingModifier, then calls onShowAnimationEnd.
 * close(retCode) may first play the modifier from getClosingModifier and then hides the dialog.
 * Hiding calls onHide and back, then passes the return code to each registered ClosedListener. The
 * closing flag is shared by the show and close paths: once a closing animation has started,
 * further close calls are ignored, and showing again resets the flag.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.AssetManager;

import app.layout3.ElementLayout;

import com.rentania.mpuzzle.android.game.utils.EntityEffects;
import com.rentania.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.util.modifier.IModifier;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

public abstract class Dialog2 extends ElementBuilderScene {
    /**
     * Created lazily by ensureListeners; null means no listener has been added yet.
     */
    private List<ClosedListener> dialogClosedListeners = null;
    private final ElementLayout relativeSystem;
    /**
     * True only while a closing modifier is running: it is set when that modifier starts and
     * cleared when it finishes or when onShow restarts the dialog.
     */
    private boolean closing = false;

    public Dialog2(Context context, AssetManager assetManager, Engine engine) {
        super(context, assetManager, engine);
        relativeSystem = new ElementLayout(context, assetManager, this);
    }

    /**
     * Order matters: onHide and back run before any listener, so listeners see the dialog already
     * gone. An exception from one listener is logged and reported, and the remaining listeners are
     * still called.
     */
    private void hide(int retCode) {
        onHide();
        back();
        if (dialogClosedListeners != null) {
            // A copy is iterated, so a listener may add or remove listeners from inside onClosed.
            for (ClosedListener closedListener : new ArrayList<>(dialogClosedListeners)) {
                try {
                    closedListener.onClosed(retCode);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    CrashLogger.logException(e);
                }
            }
        }
    }

    public void onCreateElements(Engine engine) {
    }

    @Override
    public void onShow() {
        super.onShow();
        onPrepareShow();
        IEntityModifier showingModifier = getShowingModifier();
        if (showingModifier != null) {
            showingModifier.setAutoUnregisterWhenFinished(true);
            showingModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity expires) {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity expires) {
                    onShowAnimationEnd();
                }
            });
            // Clearing modifiers drops any pending closing modifier, whose finish callback then
            // never runs, so closing must be reset here or every later close call would be
            // ignored.
            clearEntityModifiers();
            closing = false;
            registerEntityModifier(showingModifier);
        } else {
            onShowAnimationEnd();
        }
    }

    protected void onPrepareShow() {
    }

    protected void onShowAnimationEnd() {
    }

    protected IEntityModifier getShowingModifier() {
        return null;
    }

    protected void onCloseAnimationEnd() {
    }

    protected IEntityModifier getClosingModifier() {
        return null;
    }

    private void ensureListeners() {
        if (dialogClosedListeners == null) {
            dialogClosedListeners = new ArrayList<>();
        }
    }

    public void addDialogClosedListener(ClosedListener closedListener) {
        ensureListeners();
        dialogClosedListeners.add(closedListener);
    }

    public void clearDialogClosedListener() {
        if (dialogClosedListeners != null) {
            dialogClosedListeners.clear();
        }
    }

    public void removeDialogClosedListener(ClosedListener closedListener) {
        ensureListeners();
        dialogClosedListeners.remove(closedListener);
    }

    /**
     * Closes with the return code -1.
     */
    public void close() {
        close(-1);
    }

    public void close(final int retCode) {
        // closing only becomes true once the modifier has started, so a second call before the
        // first update still gets through. It then replaces the first modifier, because
        // clearEntityModifiers runs before registration.
        if (closing) return;

        IEntityModifier closingModifier = getClosingModifier();
        if (closingModifier == null) {
            hide(retCode);
        } else {
            closingModifier.setAutoUnregisterWhenFinished(true);
            closingModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    closing = true;
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                    closing = false;
                    hide(retCode);
                    // onCloseAnimationEnd runs after hide and only on this animated path; when
                    // there is no closing modifier it is never called.
                    onCloseAnimationEnd();
                }
            });
            clearEntityModifiers();
            registerEntityModifier(closingModifier);
        }

    }

    public void onChangeElements() {
    }

    public ElementLayout getRelativeSystem() {
        return relativeSystem;
    }

    @Override
    public void setAlpha(float alpha) {
        float oldAlpha = getAlpha();
        super.setAlpha(alpha);
        // Children are updated only when the value actually changes; for example, setting 0.5
        // twice walks the entity tree once.
        if (alpha != oldAlpha) {
            EntityEffects.setAlphaRecursive(this, alpha);
        }
    }
}
