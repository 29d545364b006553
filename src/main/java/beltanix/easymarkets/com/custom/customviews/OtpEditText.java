/*
 * Each constructor ends in init, which sets number input and attaches one watcher. That watcher
 * looks up the listener at every edit, so setOTPListener may be called before or after text
 * arrives. It also reads the length limit again each time from the installed InputFilters, so a
 * maxLength changed later still counts.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A digits-only field for a one-time verification code. The listener hears every change, and hears
 * onOTPCompleted once the code reaches the field's maximum length (android:maxLength).
 */
public class OtpEditText extends CustomEditText {

    public interface OTPListener {
        void onChanged(String otp);

        void onOTPCompleted(String otp);
    }

    private OTPListener mOtpListener;

    public OtpEditText(Context context) {
        super(context);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before a listener is set are not replayed once it is set.
                if (mOtpListener == null) {
                    return;
                }
                String otp = s.toString();
                mOtpListener.onChanged(otp);
                int maxLength = getMaxLength();
                // With maxLength 6, typing the sixth digit fires onOTPCompleted. Deleting a digit
                // and typing it again fires it again, and so does a paste that reaches six digits.
                if (maxLength > 0 && otp.length() == maxLength) {
                    mOtpListener.onOTPCompleted(otp);
                }
            }
        });
    }

    public void setOTPListener(OTPListener otpListener) {
        mOtpListener = otpListener;
    }

    /**
     * 0 when the field has no length limit.
     */
    private int getMaxLength() {
        // The first LengthFilter found wins. With no such filter the result is 0, and then
        // onOTPCompleted is never called.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return 0;
    }
}
