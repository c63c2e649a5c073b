/*
 * Inserts pasted or dropped clip content into a TextView as text. onReceiveContent turns each clip
 * item into text, replacing the current selection with the first non-null one and adding later
 * ones on new lines at the cursor. It returns null to mark everything consumed, except content
 * with source 2, which is handed back untouched.
 */
package com.jaldavo.sdk.internal;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.atlas.Item;

public final class TextViewContentReceiver implements OnReceiveContentListener {
    private static CharSequence coerceItemText(@NonNull Context context, @NonNull ClipData.Item item, int flags) {
        // With bit 1 of flags set, text is coerced plainly and any spans are dropped through
        // toString; otherwise styled text is kept.
        if ((flags & 1) != 0) {
            CharSequence clipText = item.coerceToText(context);
            return clipText instanceof Spanned ? clipText.toString() : clipText;
        } else {
            return item.coerceToStyledText(context);
        }
    }

    private static void replaceSelection(@NonNull Editable editable, @NonNull CharSequence replacement) {
        int selStart = Selection.getSelectionStart(editable);
        int selEnd = Selection.getSelectionEnd(editable);
        // Selection offsets may be -1 or reversed; they are ordered and clamped at 0, so a
        // selection from 5 back to 2 replaces the range 2 to 5.
        int start = Math.max(0, Math.min(selStart, selEnd));
        int end = Math.max(0, Math.max(selStart, selEnd));
        // Placing the cursor at end before replacing lets it follow the replaced range, so later
        // items are inserted after this text.
        Selection.setSelection(editable, end);
        editable.replace(start, end, replacement);
    }

    @Override
    @Nullable
    public ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat contentInfo) {
        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Log.d("ReceiveContent", "onReceive: " + contentInfo);
        }
        final int source = contentInfo.getSource();
        if (source == 2) {
            return contentInfo;
        }
        ClipData clip = contentInfo.getClip();
        int flags = contentInfo.getFlags();
        TextView tv = (TextView) view;
        Editable editable = (Editable) tv.getText();
        Context context = tv.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence itemText = coerceItemText(context, clip.getItemAt(i), flags);
            if (itemText != null) {
                if (!replaced) {
                    replaceSelection(editable, itemText);
                    replaced = true;
                } else {
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), itemText);
                }
            }
        }
        // Items that coerce to null are skipped but still counted as consumed.
        return null;
    }
}
