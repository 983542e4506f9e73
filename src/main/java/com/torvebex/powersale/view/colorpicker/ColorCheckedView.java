/*
 * A plain white square view for the colour picker's checked marker. The caller gives one pixel
 * size, used for both width and height, and the view is centred in its parent.
 */
package com.torvebex.powersale.view.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class ColorCheckedView extends View {
    private Context mContext;
    private int mSize;

    public ColorCheckedView(Context context, int size) {
        super(context);
        mContext = context;
        mSize = size;

        initView();
    }

    private void initView() {
        // These are LinearLayout params, so they assume a LinearLayout parent, and the one size is
        // applied to both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mSize, mSize);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        setBackgroundColor(Color.WHITE);
    }
}
