/*
 * Edit dialog with two text fields. The second is prefilled with the constructor's code and is
 * regrouped as the user types, in groups of three separated by dashes. init inflates the layout,
 * finds the fields and attaches the formatting watcher before setting the initial code, so that
 * code is grouped too. The submit button is wired only when setConfirmText is called; it passes
 * both field texts, dashes included, and then closes the dialog. Back presses and outside touches
 * cannot cancel the dialog; only its cancel button or a successful submit closes it.
 */
package com.torvebex.powersale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvebex.powersale.R;
import com.torvebex.powersale.util.ToastUtils;
import com.torvebex.powersale.view.ClearEditText;

/**
 * 编辑参数对话框
 */
public class CreditEditDialog extends Dialog {
    private String code = "";
    private Context context;
    private View view;
    private ClearEditText etCname, etCcode;

    public interface ClickListener {
        abstract public void doOperate(String cname, String ccode); //待执行的操作
    }

    public CreditEditDialog(Context context, String code) {
        super(context, R.style.dialog_new);
        this.context = context;
        this.code = code;
        init();
    }

    /**
     * 确认按钮，内容不为空时回调并关闭
     */
    public void setConfirmText(final ClickListener listener) {
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty. Otherwise a toast is shown and the dialog stays
                // open.
                if (!TextUtils.isEmpty(etCname.getText().toString()) &&
                        !TextUtils.isEmpty(etCcode.getText().toString())) {
                    listener.doOperate(etCname.getText().toString(), etCcode.getText().toString());
                    dismiss();
                } else
                    ToastUtils.showToast(context, "内容不能为空");
            }
        });
    }

    public void init() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_creditparam_edit, null);
        setContentView(view);

        etCname = view.findViewById(R.id.et_cname);
        etCcode = view.findViewById(R.id.et_ccode);
        // The watcher field is initialised before the constructor body runs, so it is non-null
        // here.
        etCcode.addTextChangedListener(watcher);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());

        etCcode.setText(code);

        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.75);
        mWindow.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    // 每三个字符插入一个"-"
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Dashes and surrounding whitespace are removed before regrouping. If fewer than three
            // characters remain, the field is left untouched.
            String content = editable.toString().trim().replace("-", "");
            StringBuilder text = new StringBuilder();
            if (content.length() >= 3) {
                // The watcher is detached while rewriting, because setText would otherwise
                // re-enter this method.
                etCcode.removeTextChangedListener(this);
                for (int i = 0; i < content.length(); i++) {
                    text.append(content.charAt(i));
                    if ((i + 1) % 3 == 0)
                        text.append("-");
                }
                StringBuilder newTexts;
                // The dash added after the final group is dropped: "abcdef" becomes "abc-def",
                // while "abcdefg" becomes "abc-def-g".
                if (text.toString().endsWith("-")) {
                    String newText = text.substring(0, text.length() - 1);
                    newTexts = new StringBuilder(newText);
                } else {
                    newTexts = text;
                }
                etCcode.setText(newTexts.toString());
                etCcode.addTextChangedListener(this);
                // The cursor moves to the end after every rewrite, including edits made in the
                // middle of the text.
                etCcode.setSelection(etCcode.getText().toString().length());
            }
        }
    };
}
