/*
 * Builds a horizontally scrolling row of fixed-size colour squares, one per entry in COLORS, in
 * that order. A click swaps the previously checked square back to a plain one and the clicked
 * square for a checkmark version, each rebuilt in place at the same index so child position always
 * equals colour index. The listener then gets the colour value.
 */
package com.torvebex.powersale.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 颜色选择板：一排色块，点中的色块换成带对号的同色块，并把颜色交给监听
 */
public class ColorPickerView extends HorizontalScrollView {
    private static final int[] COLORS = {Color.BLACK, Color.DKGRAY, Color.GRAY, Color.RED,
            Color.parseColor("#FF9800"), Color.parseColor("#FFC107"), Color.parseColor("#4CAF50"),
            Color.BLUE, Color.parseColor("#9C27B0")};

    private LinearLayout mContainer;
    private ColorPickerListener mColorPickerListener;
    /**
     * Index of the checked square; -1 means none yet, so nothing is unchecked on the first click.
     */
    private int mCheckedIndex = -1;
    private int mSize;
    private int mMargin;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Square size 32 dp and margin 6 dp in pixels; e.g. density 3 gives 96 and 18.
        mSize = (int) (32 * density);
        mMargin = (int) (6 * density);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer);
        for (int i = 0; i < COLORS.length; i++) {
            mContainer.addView(createColorView(i, false));
        }
    }

    private View createColorView(final int index, boolean checked) {
        View view = checked ? new ColorCheckedViewCheckmark(getContext(), mSize) : new ColorCheckedView(getContext(), mSize);
        view.setBackgroundColor(COLORS[index]);
        ((LinearLayout.LayoutParams) view.getLayoutParams()).setMargins(mMargin, mMargin, mMargin, mMargin);
        view.setOnClickListener(v -> check(index));
        return view;
    }

    /**
     * Clicking the checked square again rebuilds it unchecked then checked, and notifies the
     * listener once more.
     */
    private void check(int index) {
        if (mCheckedIndex >= 0) {
            replace(mCheckedIndex, false);
        }
        mCheckedIndex = index;
        replace(index, true);
        if (mColorPickerListener != null) {
            mColorPickerListener.onPickColor(COLORS[index]);
        }
    }

    private void replace(int index, boolean checked) {
        mContainer.removeViewAt(index);
        mContainer.addView(createColorView(index, checked), index);
    }

    public void setColorPickerListener(ColorPickerListener listener) {
        mColorPickerListener = listener;
    }
}
