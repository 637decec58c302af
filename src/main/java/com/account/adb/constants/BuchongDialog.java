/*
 * Shows a centred modal dialog with an editable text box, pre-filled with the given message, as
 * soon as it is constructed. Each of its two buttons first dismisses the dialog and then calls the
 * registered callback. One button calls OnPositive with no data, and the other calls OnNegative
 * with whatever text the box holds at that moment. The callback must be registered right after
 * construction, because both handlers call it without a null check.
 */
package com.account.adb.constants;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.account.adb.R;

public class BuchongDialog {
    private Context context;

    private String title, message;

    /** This instance's dialog, which its click and focus handlers act on. */
    private Dialog alertDialog;

    /**
     * Null until setOnButtonClick runs; both button handlers read it at click time.
     */
    private onButtonClick mButtonClickCallBack;

    public BuchongDialog(Context context, String message) {

        this.context = context;
        this.message = message;
        View view = LayoutInflater.from(context).inflate(R.layout.buchong_dialog,
                null);
        alertDialog = new AlertDialog.Builder(context, R.style.dialog2).create();
        // Final so that the click handler below can read the edited text when the button is
        // pressed.
        final EditText dialong_text = (EditText) view.findViewById(R.id.dialong_text);
        dialong_text.setText(message);
        dialong_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // 允许输入框弹出软键盘
                    alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        });
        view.findViewById(R.id.delect_left_account).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isShowing guard skips dismissing a dialog that has already been
                        // closed, and the callback still runs either way.
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        mButtonClickCallBack.OnPositive();
                    }
                });
        view.findViewById(R.id.delete_account_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        // Passes the current, possibly edited text, not the message the dialog was
                        // opened with.
                        mButtonClickCallBack.OnNegative(dialong_text.getText().toString());
                    }
                });
        alertDialog.setCanceledOnTouchOutside(false);
        // Back still closes the dialog, but that path calls neither callback.
        alertDialog.setCancelable(true);
        alertDialog.show();
        // 注意，要在dialog show出来以后，再去设置宽度。
        alertDialog.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The dialog is already visible when the constructor returns, so this must be called
     * immediately after constructing it.
     */
    public void setOnButtonClick(onButtonClick ButtonClickCallBack) {

        this.mButtonClickCallBack = ButtonClickCallBack;
    }

    public interface onButtonClick {
        void OnPositive();

        void OnNegative(String text);
    }

}
