/*
 * Builds a dialog with a title and a scrollable HTML-rendered message, three quarters of the
 * screen wide, entirely during construction through init. Either setConfirmText overload then
 * makes the confirm button visible, sets its text and sends clicks to a ClickListener. A click
 * does not dismiss the dialog by itself, so the listener decides what happens next.
 */
package com.torvebex.powersale.view;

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
 * 自定义通用提示框
 */
public class ConfirmDialog extends Dialog {
    
    private Context context;
    private String  title;
    private String  content;
    /**
     * The inflated layout, kept so setConfirmText can find the button after init has run.
     */
    private View           view;
    private String confirmButtonText;
    
    /**
     * Callback for the confirm button; doOperate runs on each click.
     */
    public interface ClickListener {
        public void doOperate();
    }
    
    public ConfirmDialog(Context context, String title, String content, String confirmButtonText) {
        super(context, R.style.dialog_new);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmButtonText = confirmButtonText;
        init();
    }
    
    /**
     * 操作显示按钮文字
     * @param clickListener
     */
    public void setConfirmText(final ClickListener clickListener) {
        TextView submit = view.findViewById(R.id.submit);
        submit.setVisibility(View.VISIBLE);
        submit.setText(confirmButtonText);
        submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                clickListener.doOperate();
            }
        });
    }
    
    /**
     * 操作显示按钮文字
     * @param confirmButtonText
     * @param color
     */
    public void setConfirmText(String confirmButtonText, int color,final ClickListener clickListener) {
        // This replaces the label given to the constructor, so a later call to the one-argument
        // overload shows this text too.
        this.confirmButtonText = confirmButtonText;
        TextView submit = view.findViewById(R.id.submit);
        submit.setTextColor(color);
        submit.setVisibility(View.VISIBLE);
        submit.setText(this.confirmButtonText);
        submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                clickListener.doOperate();
            }
        });
    }
    
    public void init() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        setContentView(view);
        TextView tvTitle = view.findViewById(R.id.title);
        TextView tvContent = view.findViewById(R.id.content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTitle.setText(title);
        // Newlines become <br> because HTML parsing would otherwise collapse them into spaces, so
        // "a\nb" shows on two lines; any other markup in content is rendered as well.
        tvContent.setText(Html.fromHtml(content.replace("\n", "<br>")));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics dm = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        // On a 1080-pixel-wide screen this gives 810 pixels.
        lp.width = (int) (dm.widthPixels * 0.75); // 宽度设置为屏幕的0.75
        dialogWindow.setAttributes(lp);
        // Touches outside the dialog no longer close it, but the back key can still cancel it.
        this.setCanceledOnTouchOutside(false);
    }
}
