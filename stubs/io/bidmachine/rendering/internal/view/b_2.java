// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the progress banner view (obfuscated name): draws nothing and reports completion when started.
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.view.View;

public class b_2 extends View {
    private d_2 listener;
    private int duration;

    public b_2(Context context) {
        super(context);
    }

    public void setListener(d_2 listener) {
        this.listener = listener;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /** Starts the banner; with nothing drawn it completes at once. */
    public void f() {
        if (listener != null) {
            listener.a();
        }
    }

    /** Pauses the banner. */
    public void e() {
    }

    /** Resumes the banner. */
    public void g() {
    }

    /** Releases the banner. */
    public void b() {
        listener = null;
    }

    public interface d_2 {
        void a();
    }
}
