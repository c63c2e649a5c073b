/*
 * Chains MacroReplacer objects: executeScript feeds the string through each replacer in
 * measurerList order, each output becoming the next input, and an empty list returns it unchanged.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.util.List;

public class MacroReplacerChain extends MacroReplacerBase<MacroReplacer, WebView> implements MacroReplacer {

    public MacroReplacerChain(@NonNull List<MacroReplacer> replacers) {
        super(replacers);
    }

    @Override
    @NonNull
    public String executeScript(@NonNull String url) {
        for (MacroReplacer replacer : measurerList) {
            url = replacer.executeScript(url);
        }
        return url;
    }
}
