/*
 * Loading dialog with a spinner and an optional message; touches outside do not cancel it. Its
 * views are looked up only in onCreate, which runs on the first show, so the style setters need
 * the dialog to have been shown once. show and dismiss catch window errors and log them instead of
 * throwing.
 */
package com.torvebex.powersale.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.util.LogUtil;

/**
 * 加载等待框
 */
public class LoadingAlertDialog extends AlertDialog {

    private ProgressBar mBar;
    private TextView mMessage;
    private Context mContext;

    public LoadingAlertDialog(Context context) {
        super(context, R.style.LoadDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        setCanceledOnTouchOutside(false);
        mBar = findViewById(R.id.spin_kit);
        mMessage = findViewById(R.id.message);
    }

    /**
     * Shows the dialog only if it is hidden, then updates the text, so calling this again while
     * the dialog is open just replaces the message.
     */
    public void show(String msg) {
        if (!isShowing()) {
            try {
                super.show();
            }catch (Exception e){
                LogUtil.e("dialog", "android.view.WindowManager$BadTokenException" );
            }
        }
        if (mMessage != null) {
            mMessage.setVisibility(View.VISIBLE);
            mMessage.setText(msg);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        }catch (Exception e){
            LogUtil.e("dialog", "android.view.WindowManager$BadTokenException" );
        }
    }

    @Override
    public void dismiss() {
        // Dismisses only when the dialog is showing, so extra calls do nothing.
        if (isShowing()) {
            try {
                super.dismiss();
            }catch (Exception e){
                LogUtil.e("dialog", "android.view.WindowManager$BadTokenException" );
            }
        }
    }

    public void setIndeterminateDrawable(int res) {
        // mBar is null until onCreate has run.
        mBar.setIndeterminateDrawable(mContext.getResources().getDrawable(res));
    }

    public void setTextColor(int color) {
        mMessage.setTextColor(color);
    }

}
