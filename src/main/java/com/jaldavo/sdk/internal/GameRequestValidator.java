/*
 * Checks a GameRequestContent against two rules and throws IllegalArgumentException at the first
 * rule broken; content must be non-null, because d() is called on it first.
 */
package com.jaldavo.sdk.internal;

import com.facebook.share.model.GameRequestContent;

public class GameRequestValidator {

    /**
     * Validates {@link com.facebook.share.model.GameRequestContent}.
     * Throws {@link IllegalArgumentException} if validation fails.
     * @param content {@link com.facebook.share.model.GameRequestContent}
     */
    public static void validate(GameRequestContent content) {
        com.facebook.internal.f0.m(content.d(), "message");

        // The XOR throws when the two tests disagree. For example, a() = SEND with e() = null
        // gives false ^ true = true and throws, while e() set with another action type also
        // throws.
        if ((content.e() != null) ^ (content.a() == GameRequestContent.ActionType.ASKFOR || content.a() == GameRequestContent.ActionType.SEND)) {
            throw new IllegalArgumentException("Object id should be provided if and only if action type is send or askfor");
        } else {
            int count = 0;
            // At most one of f(), g() and c() may be non-null: none or one passes, while two or
            // three throw.
            if (content.f() != null) {
                ++count;
            }

            if (content.g() != null) {
                ++count;
            }

            if (content.c() != null) {
                ++count;
            }

            if (count > 1) {
                throw new IllegalArgumentException("Parameters to, filters and suggestions are mutually exclusive");
            }
        }
    }
}
