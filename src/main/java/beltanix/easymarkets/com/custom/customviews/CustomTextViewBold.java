/*
 * A text view that loads a bold font and rewrites its own text in one of several capitalization
 * modes. It can also attach one resized image at a chosen side. Constructors that receive
 * attributes first read capitalizeMode from the EMText attributes, defaulting to 3, which leaves
 * text unchanged. They then call init, which sets the font, shrinks any left drawable, loads the
 * RichText drawable settings, and capitalizes the current text once. Later setText calls are not
 * rewritten. Only setTextCapitalize loads new text and applies a mode again.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import beltanix.easymarkets.com.R;

public class CustomTextViewBold extends AppCompatTextView {

    /**
     * Position of the drawable in relation to the text
     */
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 4;
    /**
     * Holds EMText attributes only inside the constructors, where they are read and recycled at
     * once.
     */
    TypedArray styledAttributes;
    /**
     * 0 is upper case, 1 is sentence case, 2 is title case, and any other value leaves text as it
     * is. The initial 2 survives only in the one-argument constructor, because the others
     * overwrite it.
     */
    int capitalizeMode=2;
    /**
     * Pixel sizes from drawableWidth and drawableHeight. drawDrawable rescales only when both are
     * nonzero.
     */
    private int mWidth;
    private int mHeight;
    private Drawable mDrawable;
    private int mLocation;

    public CustomTextViewBold(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before init runs, so that the capitalize call at the end of init uses this mode.
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EMText, 0, 0);

        capitalizeMode = styledAttributes.getInt(R.styleable.EMText_Capitalize, 3);
        styledAttributes.recycle();
        init(context, attrs);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EMText, 0, 0);
        capitalizeMode = styledAttributes.getInt(R.styleable.EMText_Capitalize, 3);
        styledAttributes.recycle();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Font loading and the left-drawable resize are skipped in the layout editor preview.
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= 26) {

                setTypeface(context.getResources().getFont(R.font.roboto_bold));
            }
            float scale = getResources().getDisplayMetrics().density;
            Drawable[] drawables = this.getCompoundDrawables();

            if (drawables != null) {
                Drawable leftDrawable = drawables[0];
                if (leftDrawable != null) {
                    // The bounds are 24 dp square in pixels; at density 2.0 this is 48 by 48.
                    Rect r = new Rect(0, 0, Math.round(24 * scale), Math.round(24 * scale));
                    leftDrawable.setBounds(r);
                    // Plain setCompoundDrawables keeps the bounds set above. It also clears the
                    // top, right and bottom drawables.
                    this.setCompoundDrawables(leftDrawable, null, null, null);
                }
            }
        }

        // Without attrs, as in the one-argument constructor, mDrawable stays null and drawDrawable
        // adds nothing.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RichText);

            mWidth = attributes.getDimensionPixelSize(R.styleable.RichText_drawableWidth, 0);
            mHeight = attributes.getDimensionPixelSize(R.styleable.RichText_drawableHeight, 0);
            mDrawable = attributes.getDrawable(R.styleable.RichText_drawableSrc);
            mLocation = attributes.getInt(R.styleable.RichText_drawableLocation, LEFT);

            attributes.recycle();

            // When drawableSrc is set with a location from 1 to 4, this replaces all four compound
            // drawables, including the left one resized above.
            drawDrawable();

        }
        CharSequence text = getText();
        super.setText(capitalize(text.toString()));
    }

    public void boldify(Context context) {

        if (Build.VERSION.SDK_INT >= 26)
            setTypeface(context.getResources().getFont(R.font.roboto_black));

        invalidate();
    }

    public void unboldify(Context context) {
        if (Build.VERSION.SDK_INT >= 26)
            setTypeface(context.getResources().getFont(R.font.roboto_light));
        invalidate();
    }

    /**
     * Turns mDrawable into a bitmap and scales it to mWidth by mHeight when both are set. It then
     * places the result at side mLocation with its bitmap size as bounds and clears the other
     * three sides. A location outside 1 to 4 changes nothing.
     */
    public void drawDrawable() {

        if (mDrawable != null) {

            Bitmap bitmap = toBitmap(mDrawable);
            BitmapDrawable d;
            if (mWidth != 0 && mHeight != 0) {
                d = new BitmapDrawable(
                        getResources(), getBitmap(bitmap, mWidth, mHeight)
                );
            } else {
                // Without both sizes, the bitmap keeps its own width and height.
                d = new BitmapDrawable(getResources(),
                        Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true));
            }

            if (mLocation == LEFT) {
                setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
            } else if (mLocation == TOP) {
                setCompoundDrawablesWithIntrinsicBounds(null, d, null, null);
            } else if (mLocation == RIGHT) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
            } else if (mLocation == BOTTOM) {
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, d);
            }
        }
    }

    /**
     * A BitmapDrawable returns its bitmap directly. Any other drawable is drawn onto a new ARGB
     * bitmap at its intrinsic size. When that size is not positive, mWidth or mHeight is used with
     * a floor of 1, so a shape with no size and mWidth 0 becomes 1 px wide.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(mWidth, 1);
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(mHeight, 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept. For example, 100x50 to 40x40
     * gives sw 0.4 and sh 0.8, and the result is 40x40 with filtering.
     */
    public Bitmap getBitmap(Bitmap bm, int width, int height) {
        int iWidth = bm.getWidth();
        int iHeight = bm.getHeight();
        float sw = ((float) width / iWidth);
        float sh = ((float) height / iHeight);
        Matrix m = new Matrix();
        m.postScale(sw, sh);
        return Bitmap.createBitmap(bm, 0, 0, iWidth, iHeight, m, true);
    }
    /**
     * Mode 1 turns "hELLO World" into "Hello world". Modes 1 and 2 turn off textAllCaps so the
     * display matches the rewritten text, while mode 0 leaves that flag as it is.
     */
    private String capitalize(String capString) {

        switch (capitalizeMode) {
            case 0:
                return capString.toUpperCase();
            case 1:
                if (capString.length() > 0) {
                    char first = capString.charAt(0);
                    capString = String.valueOf(first).toUpperCase() + capString.toLowerCase().subSequence(1, capString.length());
                    setAllCaps(false);
                }
                return capString;
            case 2:
                capString = capString.toLowerCase();
                capString = toTitleCase(capString);
                setAllCaps(false);
                return capString;
        }
        return capString;
    }

    /**
     * Works in two passes. The first capitalizes the first letter after each space. The second
     * capitalizes the first letter of each line, which catches words that follow a line break. For
     * example, "hello world\nfoo bar" becomes "Hello World\nfoo Bar " after the first pass and
     * "Hello World\nFoo Bar" after the second pass and the trim. The trim also removes leading and
     * trailing whitespace from the text.
     */
    public String toTitleCase(String givenString) {
        String[] arr = givenString.split(" ");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            // empty words (empty text, repeated spaces) have no first letter
            if (arr[i].isEmpty()) {
                sb.append(" ");
                continue;
            }
            sb.append(Character.toUpperCase(arr[i].charAt(0)))
                    .append(arr[i].substring(1)).append(" ");
        }
        // Splitting on spaces alone leaves a word after a newline lowercase, as in "World\nfoo",
        // so lines are handled here.
        String[] arr1 = sb.toString().split("\n");
        StringBuffer sb1 = new StringBuffer();
        for (int i = 0; i < arr1.length; i++) {
            if (arr1[i].isEmpty()) {
                sb1.append("\n");
                continue;
            }
            sb1.append(Character.toUpperCase(arr1[i].charAt(0)))
                    .append(arr1[i].substring(1)).append("\n");
        }
        return sb1.toString().trim();
    }

    /**
     * The mode is stored and kept for the view. The resource text is loaded first and then
     * rewritten by capitalize.
     */
    public void setTextCapitalize(int resId, int capitalizeMode) {
        super.setText(resId);
        this.capitalizeMode = capitalizeMode;
        CharSequence text = getText();
        super.setText(capitalize(text.toString()));
    }

}
