/*
 * Sits between the input method and a PasteAwareEditText. Keyboard commits and context-menu
 * actions pass through the two overrides. Only those treated as pastes go to the edit text;
 * everything else reaches the wrapped connection unchanged.
 */
package app.support;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.sp.shuftipro_sdk.utilities.PasteAwareEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * InputConnection that hands multi-character commits containing digits, and paste actions
 * from the context menu, to the digit paste handling of {@link PasteAwareEditText}.
 */
public final class DigitPasteInputConnection extends InputConnectionWrapper {

    @NotNull
    public final PasteAwareEditText editText;

    /**
     * Passing true makes the wrapper mutable, so its target can later be replaced with setTarget.
     */
    public DigitPasteInputConnection(@NotNull InputConnection target, @NotNull PasteAwareEditText text) {
        super(target, true);
        this.editText = text;
    }

    /**
     * A commit of two or more characters is treated as a paste, and its digits are kept in order,
     * so "12-34 5" gives "12345". If any digit is found, the text is consumed and the digits go to
     * the callback. Single characters and text without digits fall through to normal insertion.
     */
    @Override
    public final boolean commitText(@Nullable CharSequence text, int newCursorPosition) {
        if (text != null) {
            if (text.length() > 1) {
                StringBuilder digits = new StringBuilder();
                int i = 0;

                for(int length = text.length(); i < length; ++i) {
                    char character = text.charAt(i);
                    if (Character.isDigit(character)) {
                        digits.append(character);
                    }
                }

                if (digits.length() > 0) {
                    Function1<String, Unit> callback = this.editText.getOnKeyboardPasteCallback();
                    // With no callback set, the digits are dropped but the method still returns
                    // true, so nothing is inserted.
                    if (callback != null){
                        callback.invoke(digits.toString());
                    }

                    return true;
                }
            }
        }

        return super.commitText(text, newCursorPosition);
    }

    @Override
    public final boolean performContextMenuAction(int id) {
        boolean handled;
        // Both paste menu entries go to the edit text's clipboard digit handler and are reported
        // as handled. Every other action goes to the wrapped connection.
        if (id != android.R.id.paste && id != android.R.id.pasteAsPlainText) {
            handled = super.performContextMenuAction(id);
        } else {
            this.editText.pasteDigitsFromClipboard();
            handled = true;
        }
        return handled;
    }

}
