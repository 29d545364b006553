/*
 * An AppCompatEditText base that adds text watchers to move focus to another field based on text
 * length, loads a typeface from assets, and sets the cursor drawable through reflection. Each
 * focus setter adds a separate watcher, so repeated calls stack.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class BaseEditTextExtend extends AppCompatEditText {
    public BaseEditTextExtend(final Context context) {
        super(context);
    }

    public BaseEditTextExtend(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditTextExtend(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNextFocusEditTextAfterStringSize(final int stringSize, final EditText goToAfter) {
        // Moves focus forward once the length reaches stringSize, for example to the next box
        // after four digits. The target must be shown on screen.
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                if (s.toString().length() >= stringSize) {
                    if (goToAfter != null && goToAfter.isShown()) {
                        goToAfter.requestFocus();
                    }
                }

                // Keeps the caret at the end after every edit, whether or not focus moved.
                setSelection(getText().length());
            }
        });

    }

    public void setBeforeFocusEditTextAfterStringRemoved(final int stringSize, final EditText goToBefore) {
        // Moves focus back when the length drops below stringSize. For example, stringSize 1 steps
        // back as soon as the field is emptied.
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(final Editable s) {
                if (s.toString().length() < stringSize) {
                    if (goToBefore != null && goToBefore.isShown()) {
                        goToBefore.requestFocus();
                    }
                }

                setSelection(getText().length());
            }
        });

    }

    /**
     * fontName is an asset path. Loading is skipped in the layout editor preview.
     */
    public void setFont(final String fontName) {
        if (!isInEditMode()) {
            Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(fontType);
        }
    }

    public void setCursor(final int resource) {
        if (!isInEditMode()) {
            try {
                // Writes TextView's private cursor field by reflection. Any exception is ignored,
                // leaving the default cursor.
                final Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(BaseEditTextExtend.this, resource);
            } catch (final Exception ignored) {
            }
        }
    }
}
