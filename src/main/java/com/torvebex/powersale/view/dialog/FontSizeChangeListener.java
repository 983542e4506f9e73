/*
 * Callback that receives the new font size, as an int, when it changes.
 */
package com.torvebex.powersale.view.dialog;

/**
 * 字号改变
 */
public interface FontSizeChangeListener {
    void onFontSizeChange(int fontSize);
}
