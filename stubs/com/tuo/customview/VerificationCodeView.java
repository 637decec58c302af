/*
 * Stand-in for the VerificationCodeView library (not served by any registry here): an input of N
 * digits that tells its listener when all N are entered and when one is deleted.
 */
package com.tuo.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final EditText editText;
    private int etNumber = 4;
    private boolean pwdMode;
    private InputCompleteListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyInput();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener == null) {
                    return;
                }
                if (before > count) {
                    listener.deleteContent();
                } else if (s.length() == etNumber) {
                    listener.inputComplete();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void applyInput() {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etNumber)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER
                | (pwdMode ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0));
    }

    public void setEtNumber(int etNumber) {
        this.etNumber = etNumber;
        applyInput();
    }

    public void setPwdMode(boolean pwdMode) {
        this.pwdMode = pwdMode;
        applyInput();
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.listener = listener;
    }

    public String getInputContent() {
        return editText.getText().toString();
    }
}
