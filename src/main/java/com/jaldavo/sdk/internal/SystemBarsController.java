/*
 * Controls the appearance, visibility and behavior of a window's system bars. The constructor
 * chooses one implementation from the device's SDK level, and each public method forwards to it.
 * From SDK 30 the work goes to a WindowInsetsController, and when a window is known the decor
 * view's system UI visibility flags are updated as well. Below 30 only decor-view flags and window
 * flags are used. Type bit 8 never reaches the platform controller; it is routed to a ViewHolder
 * instead.
 */
package com.jaldavo.sdk.internal;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;

public final class SystemBarsController {
    /**
     * Chosen once in the constructor and never replaced.
     */
    private final ControllerImpl impl;

    /**
     * Used from SDK 35; it reads appearance bit 8 straight from the controller, without the
     * setSystemBarsAppearance(0, 0) call its parent makes first.
     */
    private static class Api35Impl extends Api30PlusImpl {
        Api35Impl(@NonNull Window window, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            super(window, compat, viewHolder);
        }

        Api35Impl(@NonNull WindowInsetsController controller, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            super(controller, compat, viewHolder);
        }

        @Override
        public boolean isAppearanceLightStatusBars() {
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }
    }

    /**
     * Sends the behavior straight to the controller and skips the decor-view tag and flag path
     * that Api30Impl takes when it holds a window.
     */
    private static class Api30PlusImpl extends Api30Impl {
        Api30PlusImpl(@NonNull Window window, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            super(window, compat, viewHolder);
        }

        Api30PlusImpl(@NonNull WindowInsetsController controller, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            super(controller, compat, viewHolder);
        }

        @Override
        void setSystemBarsBehavior(int behavior) {
            this.controller.setSystemBarsBehavior(behavior);
        }
    }

    private static class Api30Impl extends ControllerImpl {
        final WindowInsetsController controller;
        final SystemBarsController compat;
        protected Window window;
        private final SmallArrayMap<Object, WindowInsetsController.OnControllableInsetsChangedListener> listeners;
        final ViewHolder viewHolder;

        /**
         * With a window, the behavior is stored as a decor-view tag and mapped to flags: 0 clears
         * both 2048 and 4096 (6144 is their sum), 1 swaps 4096 for 2048, 2 swaps 2048 for 4096,
         * and any other value only sets the tag. Without a window, the behavior is forwarded to
         * the controller instead.
         */
        void setSystemBarsBehavior(int behavior) {
            Window window1 = this.window;
            if (window1 != null) {
                window1.getDecorView().setTag(356039078, Integer.valueOf(behavior));
                if (behavior != 0) {
                    if (behavior != 1) {
                        if (behavior != 2) {
                            return;
                        }
                        clearSystemUiFlags(2048);
                        addSystemUiFlags(4096);
                        return;
                    } else {
                        clearSystemUiFlags(4096);
                        addSystemUiFlags(2048);
                        return;
                    }
                }
                clearSystemUiFlags(6144);
                return;
            }
            this.controller.setSystemBarsBehavior(behavior);
        }

        void hide(int types) {
            // Bit 8 goes to the ViewHolder, and types & -9 removes it before the rest reach the
            // controller; for types 9, the holder hides and the controller receives 1.
            if ((types & 8) != 0) {
                this.viewHolder.hide();
            }
            this.controller.hide(types & -9);
        }

        void show(int types) {
            // Mirrors hide: bit 8 is shown through the ViewHolder, and only the remaining bits go
            // to the controller.
            if ((types & 8) != 0) {
                this.viewHolder.show();
            }
            this.controller.show(types & -9);
        }

        /**
         * Updates both mechanisms: decor flag 8192 when a window exists, and appearance bit 8 on
         * the controller, where the mask argument 8 limits the change to that bit.
         */
        public void setAppearanceLightStatusBars(boolean isLight) {
            if (isLight) {
                if (this.window != null) {
                    addSystemUiFlags(8192);
                }
                this.controller.setSystemBarsAppearance(8, 8);
            } else {
                if (this.window != null) {
                    clearSystemUiFlags(8192);
                }
                this.controller.setSystemBarsAppearance(0, 8);
            }
        }

        /**
         * Same pattern, with decor flag 16 and appearance bit 16.
         */
        public void setAppearanceLightNavigationBars(boolean isLight) {
            if (isLight) {
                if (this.window != null) {
                    addSystemUiFlags(16);
                }
                this.controller.setSystemBarsAppearance(16, 16);
            } else {
                if (this.window != null) {
                    clearSystemUiFlags(16);
                }
                this.controller.setSystemBarsAppearance(0, 16);
            }
        }

        public boolean isAppearanceLightStatusBars() {
            this.controller.setSystemBarsAppearance(0, 0);
            return (this.controller.getSystemBarsAppearance() & 8) != 0;
        }

        Api30Impl(@NonNull Window window, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            // Delegates to the controller constructor, then records the window that the flag paths
            // need; instances built from a controller alone keep window null.
            this(window.getInsetsController(), compat, viewHolder);
            this.window = window;
        }

        protected void addSystemUiFlags(int systemUiFlags) {
            View view = this.window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | systemUiFlags);
        }

        protected void clearSystemUiFlags(int systemUiFlags) {
            View view = this.window.getDecorView();
            view.setSystemUiVisibility((~systemUiFlags) & view.getSystemUiVisibility());
        }

        Api30Impl(@NonNull WindowInsetsController controller, @NonNull SystemBarsController compat, @NonNull ViewHolder viewHolder) {
            this.listeners = new SmallArrayMap<>();
            this.controller = controller;
            this.compat = compat;
            this.viewHolder = viewHolder;
        }
    }

    /**
     * Used on SDK 26 to 29; it adds navigation-bar appearance, which Api23Impl inherits from
     * ControllerImpl as a no-op.
     */
    private static class Api26Impl extends Api23Impl {
        Api26Impl(@NonNull Window window, @NonNull ViewHolder viewHolder) {
            super(window, viewHolder);
        }

        public void setAppearanceLightNavigationBars(boolean isLight) {
            if (isLight) {
                // Follows Api23Impl's status-bar pattern, with window flag 134217728 and decor
                // flag 16.
                clearWindowFlags(134217728);
                addWindowFlags(Integer.MIN_VALUE);
                addSystemUiFlags(16);
                return;
            }
            clearSystemUiFlags(16);
        }
    }

    private static class Api23Impl extends BaseImpl {
        Api23Impl(@NonNull Window window, @NonNull ViewHolder viewHolder) {
            super(window, viewHolder);
        }

        /**
         * Turning this on clears window flag 67108864, adds window flag Integer.MIN_VALUE and sets
         * decor flag 8192; turning it off clears only 8192 and leaves the window flags as they
         * are.
         */
        public void setAppearanceLightStatusBars(boolean isLight) {
            if (isLight) {
                clearWindowFlags(67108864);
                addWindowFlags(Integer.MIN_VALUE);
                addSystemUiFlags(8192);
                return;
            }
            clearSystemUiFlags(8192);
        }

        /**
         * Reads the decor view's current flags, so changes made elsewhere to bit 8192 are seen
         * too.
         */
        public boolean isAppearanceLightStatusBars() {
            return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }
    }

    /**
     * Flag-based base for SDK levels below 30; all its state lives in the decor view's visibility
     * flags and the window's flags.
     */
    private static class BaseImpl extends ControllerImpl {
        @NonNull
        protected final Window window;
        @NonNull
        private final ViewHolder viewHolder;

        void hide(int types) {
            int typeMask;
            // Walks the single-bit masks 1, 2, 4 up to 256 and handles each set bit on its own,
            // ignoring higher bits; for types 3, applyHideFlag runs for 1 and then for 2.
            for (typeMask = 1; typeMask <= 256; typeMask <<= 1) {
                if ((typeMask & types) != 0) {
                    applyHideFlag(typeMask);
                }
            }
        }

        void show(int types) {
            int typeMask;
            for (typeMask = 1; typeMask <= 256; typeMask <<= 1) {
                if ((typeMask & types) != 0) {
                    applyShowFlag(typeMask);
                }
            }
        }

        /**
         * Uses the same tag and flag mapping as Api30Impl's window path.
         */
        void setSystemBarsBehavior(int behavior) {
            this.window.getDecorView().setTag(356039078, Integer.valueOf(behavior));
            if (behavior != 0) {
                if (behavior != 1) {
                    if (behavior != 2) {
                        return;
                    }
                    clearSystemUiFlags(2048);
                    addSystemUiFlags(4096);
                    return;
                } else {
                    clearSystemUiFlags(4096);
                    addSystemUiFlags(2048);
                    return;
                }
            }
            clearSystemUiFlags(6144);
        }

        BaseImpl(@NonNull Window window, @NonNull ViewHolder viewHolder) {
            this.window = window;
            this.viewHolder = viewHolder;
        }

        /**
         * Read-modify-write of the decor view's flags, so bits other than the given ones keep
         * their values.
         */
        protected void addSystemUiFlags(int systemUiFlags) {
            View view = this.window.getDecorView();
            view.setSystemUiVisibility(view.getSystemUiVisibility() | systemUiFlags);
        }

        protected void clearSystemUiFlags(int systemUiFlags) {
            View view = this.window.getDecorView();
            view.setSystemUiVisibility((~systemUiFlags) & view.getSystemUiVisibility());
        }

        protected void addWindowFlags(int windowFlags) {
            this.window.addFlags(windowFlags);
        }

        protected void clearWindowFlags(int windowFlags) {
            this.window.clearFlags(windowFlags);
        }

        /**
         * Type 1 sets decor flag 4, type 2 sets flag 2, and type 8 hides through the ViewHolder;
         * every other bit is ignored.
         */
        private void applyHideFlag(int type) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 8) {
                        this.viewHolder.hide();
                        return;
                    }
                    return;
                }
                addSystemUiFlags(2);
                return;
            }
            addSystemUiFlags(4);
        }

        /**
         * Reverses applyHideFlag; type 1 also clears window flag 1024, which hiding never sets.
         */
        private void applyShowFlag(int type) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 8) {
                        this.viewHolder.show();
                        return;
                    }
                    return;
                }
                clearSystemUiFlags(2);
                return;
            }
            clearSystemUiFlags(4);
            clearWindowFlags(1024);
        }
    }

    /**
     * setAppearanceLightNavigationBars does nothing here, and the other methods throw
     * NullPointerException, so each implementation must override every method its callers reach.
     */
    private static class ControllerImpl {
        public boolean isAppearanceLightStatusBars() {
            throw null;
        }

        public void setAppearanceLightNavigationBars(boolean isLight) {
        }

        public void setAppearanceLightStatusBars(boolean isLight) {
            throw null;
        }

        void hide(int types) {
            throw null;
        }

        void setSystemBarsBehavior(int behavior) {
            throw null;
        }

        void show(int types) {
            throw null;
        }
    }

    /**
     * Builds a controller-only instance: with no window, every decor-flag path is skipped and all
     * calls go to the insets controller.
     */
    @Deprecated
    @NonNull
    public static SystemBarsController of(@NonNull WindowInsetsController insets) {
        return new SystemBarsController(insets);
    }

    public boolean isAppearanceLightStatusBars() {
        return this.impl.isAppearanceLightStatusBars();
    }

    public void setAppearanceLightNavigationBars(boolean isLight) {
        this.impl.setAppearanceLightNavigationBars(isLight);
    }

    public void setAppearanceLightStatusBars(boolean isLight) {
        this.impl.setAppearanceLightStatusBars(isLight);
    }

    public void setSystemBarsBehavior(int behavior) {
        this.impl.setSystemBarsBehavior(behavior);
    }

    public void hide(int types) {
        this.impl.hide(types);
    }

    public void show(int types) {
        this.impl.show(types);
    }

    /**
     * Picks the implementation by SDK level: Api35Impl from 35, Api30Impl for 30 to 34, Api26Impl
     * for 26 to 29, and Api23Impl below that; whichever is chosen gets the ViewHolder wrapping v.
     */
    public SystemBarsController(@NonNull Window window, @NonNull View v) {
        ViewHolder viewHolder = new ViewHolder(v);
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(window, this, viewHolder);
            return;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30Impl(window, this, viewHolder);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.impl = new Api26Impl(window, viewHolder);
        } else {
            this.impl = new Api23Impl(window, viewHolder);
        }
    }

    @Deprecated
    private SystemBarsController(@NonNull WindowInsetsController insetsController) {
        // Chooses Api35Impl from SDK 35 and Api30Impl otherwise, both built without a window.
        if (Build.VERSION.SDK_INT >= 35) {
            this.impl = new Api35Impl(insetsController, this, new ViewHolder(insetsController));
        } else {
            this.impl = new Api30Impl(insetsController, this, new ViewHolder(insetsController));
        }
    }
}
