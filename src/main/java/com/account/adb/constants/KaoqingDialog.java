/*
 * Shows a centred modal dialog with a read-only message and two buttons as soon as it is
 * constructed. Each button dismisses the dialog first and then calls its own callback method with
 * no arguments. Register the callback right after construction, because both handlers call it
 * without a null check.
 */
package com.account.adb.constants;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.account.adb.R;

public class KaoqingDialog {
    private Context context;

    private String title, message;

    /** This instance's dialog, which its handlers dismiss. */
    private Dialog alertDialog;

    /**
     * Null until setOnButtonClick runs; both click handlers use it when a button is pressed.
     */
    private onButtonClick mButtonClickCallBack;

    public KaoqingDialog(Context context, String message) {

        this.context = context;
        this.message = message;
        View view = LayoutInflater.from(context).inflate(R.layout.account_share_dialog,
                null);
        alertDialog = new AlertDialog.Builder(context,R.style.dialog2).create();

        ((TextView) view.findViewById(R.id.dialong_text)).setText(message);

        view.findViewById(R.id.delect_left_account)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dismiss is guarded so that a dialog that is already closed is not
                        // dismissed again, and the callback still fires.
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        mButtonClickCallBack.OnPositive();
                    }
                });

        view.findViewById(R.id.delete_account_btn)
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (alertDialog.isShowing())
                            alertDialog.dismiss();
                        mButtonClickCallBack.OnNegative();
                    }
                });
        alertDialog.setCanceledOnTouchOutside(false);
        // Touching outside the dialog does not close it, but back does, and that path calls
        // neither callback.
        alertDialog.setCancelable(true);
        alertDialog.show();
        // 注意，要在dialog show出来以后，再去设置宽度。
        alertDialog.setContentView(view, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Call this right after the constructor, since the dialog is already showing by then.
     */
    public void setOnButtonClick(onButtonClick ButtonClickCallBack) {

        this.mButtonClickCallBack = ButtonClickCallBack;
    }

    public interface onButtonClick {
        void OnPositive();

        void OnNegative();
    }

}
