/*
 * Callback that receives the colour the user picked, as an int value.
 */
package com.torvebex.powersale.view.colorpicker;

/**
 * 颜色选择监听
 */
public interface ColorPickerListener {
    void onPickColor(int colorValue);
}
