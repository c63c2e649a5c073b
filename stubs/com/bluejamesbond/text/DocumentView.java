// Stand-in for com.github.bluejamesbond:textjustify-android (DocumentView, a view of justified
// text): shows its text as a plain TextView does, without justification.
package com.bluejamesbond.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DocumentView extends TextView {
    public DocumentView(Context context) {
        super(context);
    }

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
