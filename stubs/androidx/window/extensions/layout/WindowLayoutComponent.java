// Stand-in for the OEM window extensions API (androidx.window.extensions.layout, shipped on the
// device, served by no registry): reports an activity's window layout (folds, hinges) to its
// listeners.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
