/*
 * Shows a full-screen activity whose only content is a view painted solid blue. onCreate sets the
 * fullscreen window flag and installs the fill view, which measures itself to the display's pixel
 * size and paints its whole canvas on each draw.
 */
package com.renletor.sdk;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class TestActivity extends Activity
{

    /**
     * Its layout params are kept in a field so onMeasure can zero the margins before each measure
     * pass.
     */
    static class FillView extends View {
        RelativeLayout.LayoutParams layoutParams;
        Paint paint = new Paint();

        FillView(Activity a) {
            super(a);
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutParams);
        }

        @Override
        public void onDraw(Canvas canvas) {
            int w = canvas.getWidth();
            int h = canvas.getHeight();

            paint.setColor(Color.BLUE);
            canvas.drawRect(0, 0, w, h, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w;
            int h;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;

            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;

            // The parent's measure specs are ignored: both sides are forced EXACTLY to the display
            // metrics, e.g. 1080 by 2340 on a screen of that size.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        FillView fill = new FillView(this);
        setContentView(fill);


    }
}
