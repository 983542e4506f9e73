/*
 * Trims an edit field back to a character limit after each change and writes the count into a
 * second view. The constructor writes the initial count, so build it after the field has its
 * starting text. The caller must still register the watcher on the field.
 */
package com.torvebex.powersale.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.torvebex.powersale.util.StringUtils;

/**
 * 限制输入字数，并显示"已输入/上限"
 */
public class LimitWatcher implements TextWatcher {

    private EditText targetView;
    private TextView limitView;
    private int maxLength;

    public LimitWatcher(EditText editText, TextView limitView, int maxLength) {
        this.targetView = editText;
        this.limitView = limitView;
        this.maxLength = maxLength;
        limitView.setText(StringUtils.format("%s/%s", editText.getText().length(), maxLength));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // 删去光标前超出的字
            int end = Math.max(targetView.getSelectionEnd(), s.length() - maxLength);
            // The deletion re-enters this watcher, and that nested call only refreshes the count.
            s.delete(end - (s.length() - maxLength), end);
        }
        limitView.setText(StringUtils.format("%s/%s", s.length(), maxLength));
    }
}
