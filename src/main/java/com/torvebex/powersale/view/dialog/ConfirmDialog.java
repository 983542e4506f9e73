/*
 * Modal message dialog, three quarters of the screen wide, with a title, an HTML-rendered body and
 * an optional close button. The constructor stores the texts and runs init, which inflates the
 * layout and wires the close button. The confirm button is set up only afterwards, by one of the
 * setConfirmText overloads, which rely on the view that init has already inflated. The
 * close-button flag also decides whether back presses and outside touches can cancel the dialog.
 */
package com.torvebex.powersale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvebex.powersale.R;

/**
 * 对话框
 */
public class ConfirmDialog extends Dialog {
    private String title = "";
    private String content = "";
    private String confirmButtonText = "";
    private Context context;
    private View view;

    public interface ClickListener {
        abstract public void doOperate(); //待执行的操作
    }

    /**
     * Defaults to false, and the four-argument constructor keeps that default: no close button,
     * and the dialog cannot be cancelled.
     */
    private boolean shownNegative;// 是否显示关闭按钮

    public ConfirmDialog(Context context, String title, String content, String confirmButtonText) {
        super(context, R.style.dialog_new);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmButtonText = confirmButtonText;
        init();
    }

    public ConfirmDialog(Context context, String title, String content, String confirmButtonText, boolean isShownNegative) {
        super(context, R.style.dialog_new);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmButtonText = confirmButtonText;
        this.shownNegative = isShownNegative;
        init();
    }

    /**
     * 确认按钮，点击后关闭对话框
     */
    public void setConfirmText(final ClickListener listener) {
        // The dialog is dismissed after the callback runs, so the listener still sees it showing.
        TextView okButton = view.findViewById(R.id.submit);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(confirmButtonText);
        okButton.setOnClickListener(view -> {
            listener.doOperate();
            dismiss();
        });
    }

    /**
     * 确认按钮文本及颜色，点击后不关闭对话框
     */
    public void setConfirmText(String text, int color, final ClickListener listener) {
        // Overwrites the stored button text. The dialog stays open after the click, so the
        // listener must dismiss it if that is wanted.
        confirmButtonText = text;
        TextView okButton = view.findViewById(R.id.submit);
        okButton.setTextColor(color);
        okButton.setVisibility(View.VISIBLE);
        okButton.setText(confirmButtonText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doOperate();
            }
        });
    }

    public void init() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        setContentView(view);

        TextView tv_title = view.findViewById(R.id.title);
        TextView tv_content = view.findViewById(R.id.content);
        TextView tv_negative = view.findViewById(R.id.cancel);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());//内容可以滑动

        tv_title.setText(title);

        // 关闭按钮
        tv_negative.setVisibility(shownNegative ? View.VISIBLE : View.GONE);
        tv_negative.setOnClickListener(view -> dismiss());

        // Newlines become <br> because HTML rendering collapses raw line breaks; for example,
        // "a\nb" then shows on two lines.
        tv_content.setText(Html.fromHtml(content.replace("\n", "<br>")));

        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // On a screen 1080 pixels wide, the dialog is 810 pixels wide.
        lp.width = (int) (dm.widthPixels * 0.75);
        mWindow.setAttributes(lp);

        setCancelable(shownNegative);
        setCanceledOnTouchOutside(shownNegative);
    }
}
