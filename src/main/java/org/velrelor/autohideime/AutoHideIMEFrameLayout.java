/*
 * Hides the soft keyboard when a touch goes down outside the focused text field, then passes the
 * touch on as usual.
 */
package org.velrelor.autohideime;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 点击输入框以外的区域时隐藏软键盘
 */
public class AutoHideIMEFrameLayout extends FrameLayout {

    public AutoHideIMEFrameLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on down only, once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = findFocus();
            if (focus instanceof EditText) {
                Rect rect = new Rect();
                focus.getGlobalVisibleRect(rect);
                // Compares the raw touch point with the field's visible rectangle; touches inside
                // it keep the keyboard open.
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
        }
        // The event always continues to the children, so the tap still works; focus stays on the
        // field.
        return super.dispatchTouchEvent(ev);
    }
}
