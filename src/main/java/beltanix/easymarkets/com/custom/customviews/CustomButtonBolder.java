/*
 * A button set in roboto_black on API 26 and above that rewrites its text at construction
 * according to a capitalization mode. setTextCapitalize replaces the text and changes the mode
 * later.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import beltanix.easymarkets.com.R;

public class CustomButtonBolder extends AppCompatButton {
    TypedArray ta;
    /**
     * The code-only constructor keeps 2 (title case). The XML constructors read index 0 of EMText
     * with a fallback of 3, which reaches the default branch and leaves the text unchanged.
     */
    int capitalizeMode = 2;

    public CustomButtonBolder(Context context) {
        super(context);
        init(context);
    }

    public CustomButtonBolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        ta = context.obtainStyledAttributes(attrs, R.styleable.EMText, 0, 0);
        capitalizeMode = ta.getInt(0, 3);
        ta.recycle();
        init(context);
    }

    public CustomButtonBolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ta = context.obtainStyledAttributes(attrs, R.styleable.EMText, 0, 0);
        capitalizeMode = ta.getInt(0, 3);
        ta.recycle();
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTypeface(context.getResources().getFont(R.font.roboto_black));
            }
        }
        // Applied once, to whatever text exists at construction. Later plain setText calls are not
        // rewritten.
        super.setText(capitalize(getText().toString()));
    }

    private String capitalize(String in) {
        switch (capitalizeMode) {

            // all capital letters
            case 0:
                return in.toUpperCase();
            // capitalize the first letter of the sentence
            case 1:
                // For example, "hELLO wORLD" becomes "Hello world". setAllCaps(false) stops an
                // all-caps style from overriding the result.
                if (in.length() > 0) {
                    in = String.valueOf(in.charAt(0)).toUpperCase() + in.toLowerCase().subSequence(1, in.length());
                    setAllCaps(false);
                }
                return in;
            // capitalize the first letter of each word
            case 2:
                // For example, "BUY NOW" is lowered to "buy now" and then becomes "Buy Now".
                String out = in.toLowerCase();
                out = toTitleCase(out);
                setAllCaps(false);
                return out;
            default:
                return in;
        }
    }

    public String toTitleCase(String givenString) {
        // Capitalizes each space-separated piece and then each newline-separated piece, so a word
        // right after a line break is also capitalized. The final trim drops the trailing
        // separator. For example, "a  b" splits into "a", "" and "b"; the empty piece becomes one
        // space, giving "A  B".
        String[] arr = givenString.split(" ");
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < arr.length; i++) {
            if (arr[i].isEmpty()) {
                sb.append(" ");
                continue;
            }
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }

        String[] arrEnter = sb.toString().split("\n");
        StringBuffer sbArrEnter = new StringBuffer();
        for (int i = 0; i < arrEnter.length; i++) {
            if (arrEnter[i].isEmpty()) {
                sbArrEnter.append("\n");
                continue;
            }
            sbArrEnter.append(Character.toUpperCase(arrEnter[i].charAt(0)))
                    .append(arrEnter[i].substring(1)).append("\n");
        }

        return sbArrEnter.toString().trim();
    }

    /**
     * The new mode stays in the field, but only this call and the constructor apply it to the
     * text.
     */
    public void setTextCapitalize(int resid, int capitalizeMode) {
        super.setText(resid); //Set text of calling object such as TextView
        this.capitalizeMode = capitalizeMode; //updating the field
        super.setText(capitalize(getText().toString())); //updating the text value and capitalizing it

    }

}
