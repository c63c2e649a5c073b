/*
 * Fills an EditorInfo so an input method matches a text field's ImeOptions and state.
 * applyTextFieldToEditorInfo maps the action and keyboard type. It then adds multi-line,
 * capitalization, auto-correct and no-fullscreen flags, and copies the selection and composition.
 * The order of steps matters, because the action mapping replaces imeOptions and every flag after
 * it is ORed on top. The file also has a helper that applies EmojiCompat's editor options when
 * EmojiCompat is configured, and one that turns a Choreographer into an Executor.
 */
package com.jaldavo.sdk.internal

import android.text.InputType
import android.view.Choreographer
import android.view.inputmethod.EditorInfo
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.Executor
import app.inputmode.InputMode

/**
 * Applies the emoji options of [EmojiCompat] to [info] when it is configured.
 */
fun applyEmojiToEditorInfo(info: EditorInfo) =
    updateEmojiEditorInfo(info)

/**
 * Each runnable is posted as a frame callback, so it runs on the next frame rather than at once.
 */
internal fun Choreographer.asMainExecutor(): Executor = Executor { runnable ->
    this@asMainExecutor.postFrameCallback {
        runnable.run()
    }
}

fun EditorInfo.applyTextFieldToEditorInfo(
    imeOptions: ImeOptions,
    textFieldValue: TextFieldState2
) {
    // This assignment replaces the whole imeOptions value, so the FORCE_ASCII, NO_ENTER_ACTION and
    // NO_FULLSCREEN flags must be ORed in after it or they would be lost.
    this.imeOptions = when {
        imeOptions.imeAction.equalsValues(ImeAction.Default) -> {
            // Keyboard should support multi line text field widget. To make that happen
            // IME_FLAG_NO_ENTER_ACTION is set below when the field is used as multi line text input.
            if (imeOptions.singleLine) {
                EditorInfo.IME_ACTION_DONE
            } else {
                EditorInfo.IME_ACTION_UNSPECIFIED
            }
        }

        imeOptions.imeAction.equalsValues(ImeAction.None) -> EditorInfo.IME_ACTION_NONE
        imeOptions.imeAction.equalsValues(ImeAction.Go) -> EditorInfo.IME_ACTION_GO
        imeOptions.imeAction.equalsValues(ImeAction.Next) -> EditorInfo.IME_ACTION_NEXT
        imeOptions.imeAction.equalsValues(ImeAction.Previous) -> EditorInfo.IME_ACTION_PREVIOUS
        imeOptions.imeAction.equalsValues(ImeAction.Search) -> EditorInfo.IME_ACTION_SEARCH
        imeOptions.imeAction.equalsValues(ImeAction.Send) -> EditorInfo.IME_ACTION_SEND
        imeOptions.imeAction.equalsValues(ImeAction.Done) -> EditorInfo.IME_ACTION_DONE
        else -> error("invalid ImeAction")
    }

    imeOptions.validate()

    // Each keyboard type chooses a class plus any variation; a type with no match throws
    // IllegalStateException through error().
    inputType = when {
        imeOptions.keyboardType.equalsValues(KeyboardType.Text) -> InputMode.TYPE_CLASS_TEXT

        // [KeyboardType.Ascii] is a text input that also appends IME_FLAG_FORCE_ASCII to imeOptions.
        imeOptions.keyboardType.equalsValues(KeyboardType.Ascii) -> {
            // The flag is combined with the action chosen above; for example, Ascii with Done
            // gives IME_ACTION_DONE or IME_FLAG_FORCE_ASCII.
            this.imeOptions = this.imeOptions or EditorInfo.IME_FLAG_FORCE_ASCII
            InputMode.TYPE_CLASS_TEXT
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Number) -> {
            InputMode.TYPE_CLASS_NUMBER
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Phone) -> {
            InputMode.TYPE_CLASS_PHONE
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Uri) -> {
            InputMode.TYPE_CLASS_TEXT or InputMode.TYPE_TEXT_VARIATION_URI
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Email) -> {
            InputMode.TYPE_CLASS_TEXT or InputMode.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Password) -> {
            InputMode.TYPE_CLASS_TEXT or InputMode.TYPE_TEXT_VARIATION_PASSWORD
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.NumberPassword) -> {
            InputMode.TYPE_CLASS_NUMBER or InputMode.TYPE_NUMBER_VARIATION_PASSWORD
        }

        imeOptions.keyboardType.equalsValues(KeyboardType.Decimal) -> {
            InputMode.TYPE_CLASS_NUMBER or InputMode.TYPE_NUMBER_FLAG_DECIMAL
        }

        else -> error("Invalid Keyboard Type")
    }

    // Multi line text fields get the multi line flag.
    if (!imeOptions.singleLine && hasFlag(inputType, InputMode.TYPE_CLASS_TEXT)) {
        // This only applies when inputType has the text class bits, as tested by hasFlag.
        inputType = inputType or InputMode.TYPE_TEXT_FLAG_MULTI_LINE
        // With the default action the enter key inserts a new line instead of triggering an action.
        if (imeOptions.imeAction.equalsValues(ImeAction.Default)) {
            this.imeOptions = this.imeOptions or EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }
    }

    // Capitalization and auto correct only apply to text input.
    if (hasFlag(inputType, InputMode.TYPE_CLASS_TEXT)) {
        // At most one capitalization flag is added, and any other capitalization value adds none.
        if (imeOptions.capitalization.equalsValues(KeyboardCapitalization.Characters)) {
            inputType = inputType or InputMode.TYPE_TEXT_FLAG_CAP_CHARACTERS
        } else if (imeOptions.capitalization.equalsValues(KeyboardCapitalization.Words)) {
            inputType = inputType or InputMode.TYPE_TEXT_FLAG_CAP_WORDS
        } else if (imeOptions.capitalization.equalsValues(KeyboardCapitalization.Sentences)) {
            inputType = inputType or InputMode.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        if (imeOptions.autoCorrect) {
            inputType = inputType or InputMode.TYPE_TEXT_FLAG_AUTO_CORRECT
        }
    }

    // The field's current selection becomes the initial selection the IME starts from.
    initialSelStart = textFieldValue.selection.start
    initialSelEnd = textFieldValue.selection.end

    EditorInfoUtils.setComposition(this, textFieldValue.composition)

    // Keep the IME out of fullscreen mode.
    this.imeOptions = this.imeOptions or EditorInfo.IME_FLAG_NO_FULLSCREEN
}

/**
 * This returns true only when every bit of flag is set; for example, bits 0b0101 with flag 0b0001
 * gives true, but with flag 0b0011 gives false.
 */
private fun hasFlag(bits: Int, flag: Int): Boolean {
    return bits and flag == flag
}

private fun updateEmojiEditorInfo(editorInfo: EditorInfo) {
    // EmojiCompat.get() throws when EmojiCompat has not been configured, so this check must come
    // first and leaves the EditorInfo unchanged.
    if (!EmojiCompat.isConfigured()) return

    EmojiCompat.get().updateEditorInfo(editorInfo)
}
