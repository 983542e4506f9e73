/*
 * Non-cancellable dialog where the user picks one of three purposes with radio buttons, then
 * confirms or closes. Each selection change runs selectOption, which stores a code in type and
 * highlights the matching label. The confirm button hands the current type to the finish callback,
 * and the close button hands an empty string to the close callback. Neither button dismisses the
 * dialog here, and back presses and outside touches are disabled, so the callbacks decide when it
 * goes away.
 */
package com.torvebex.powersale.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.network.DataCallback;

/**
 * 使用目的选择
 */
public class OptionSelectDialog extends Dialog {

    private Context context;
    /**
     * Stays null if no radio button is checked, and the finish callback then receives null.
     */
    private String type;
    private ImageView close;
    private TextView go, tvPromote, tvSales, tvOther;
    private RadioButton rbPromote, rbOther, rbSales;

    public OptionSelectDialog(Context context) {
        super(context, R.style.dialog_new);
        this.context = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_option, null);
        setContentView(view);

        close = view.findViewById(R.id.close);
        go = view.findViewById(R.id.go);
        RadioGroup rgOption = view.findViewById(R.id.rg_option);
        rbPromote = view.findViewById(R.id.rb_promote);
        tvPromote = view.findViewById(R.id.tv_promote);
        rbSales = view.findViewById(R.id.rb_sales);
        tvSales = view.findViewById(R.id.tv_sales);
        rbOther = view.findViewById(R.id.rb_other);
        tvOther = view.findViewById(R.id.tv_other);

        // Applies the layout's initial checked state, because the change listener fires only for
        // later changes.
        selectOption(rgOption.getCheckedRadioButtonId());
        rgOption.setOnCheckedChangeListener((group, checkedId) -> {
            selectOption(checkedId);
        });

        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = (int) (dm.widthPixels * 0.75);
        mWindow.setAttributes(lp);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setFinishListener(DataCallback<String> finishListener) {
        // Until this is called, the confirm button does nothing. The type is read when the button
        // is clicked, not when the listener is set.
        go.setOnClickListener(view -> finishListener.call(type));
    }

    public void setCloseListener(DataCallback<String> closeListener) {
        close.setOnClickListener(view -> closeListener.call(""));
    }

    /**
     * Maps the checked radio id to "01", "02" or "03" and gives only the matching label the
     * highlight colour, setting the other two to grey. An id that matches none of the three
     * changes nothing.
     */
    private void selectOption(int checkedId) {
        if (rbPromote.getId() == checkedId) {
            type = "01";
            tvPromote.setTextColor(Color.parseColor("#1C57DE"));
            tvSales.setTextColor(Color.parseColor("#888888"));
            tvOther.setTextColor(Color.parseColor("#888888"));
        }
        if (rbSales.getId() == checkedId) {
            type = "02";
            tvPromote.setTextColor(Color.parseColor("#888888"));
            tvSales.setTextColor(Color.parseColor("#1C57DE"));
            tvOther.setTextColor(Color.parseColor("#888888"));
        }
        if (rbOther.getId() == checkedId) {
            type = "03";
            tvPromote.setTextColor(Color.parseColor("#888888"));
            tvSales.setTextColor(Color.parseColor("#888888"));
            tvOther.setTextColor(Color.parseColor("#1C57DE"));
        }
    }
}
