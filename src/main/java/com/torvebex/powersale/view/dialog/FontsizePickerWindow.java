/*
 * Pops up a full-width white bar with a size label and a seek bar, mapping progress 0 to 20 onto
 * font sizes 12 to 32. User drags update the label and tell the listener; setFontSize moves the
 * bar and label without notifying.
 */
package com.torvebex.powersale.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 字号选择弹窗：拖动滑块选 12 到 32 的字号
 */
public class FontsizePickerWindow extends PopupWindow {
    private static final int MIN_SIZE = 12;
    private static final int MAX_SIZE = 32;

    private TextView tvSize;
    private SeekBar seekBar;

    public FontsizePickerWindow(Context context, final FontSizeChangeListener listener) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        tvSize = new TextView(context);
        seekBar = new SeekBar(context);
        // Progress counts up from MIN_SIZE, e.g. progress 4 means size 16.
        seekBar.setMax(MAX_SIZE - MIN_SIZE);
        layout.addView(tvSize);
        layout.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSize.setText(String.valueOf(progress + MIN_SIZE));
                // Only user drags reach the listener, so setFontSize does not echo the value back.
                if (fromUser) {
                    listener.onFontSizeChange(progress + MIN_SIZE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background set, these let a tap outside or the back key dismiss the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setFontSize(int size) {
        seekBar.setProgress(size - MIN_SIZE);
        // Set directly because setProgress reports no change when the progress already has this
        // value.
        tvSize.setText(String.valueOf(size));
    }
}
