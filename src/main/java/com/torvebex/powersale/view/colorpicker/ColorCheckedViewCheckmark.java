/*
 * Square image view that shows the check-mark bitmap, the image counterpart of the white checked
 * square. The caller passes one pixel size, used for both width and height, and the view is
 * centred in its parent.
 */
package com.torvebex.powersale.view.colorpicker;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torvebex.powersale.R;

public class ColorCheckedViewCheckmark extends AppCompatImageView {
    private Context mContext;
    private int mSize;

    public ColorCheckedViewCheckmark(Context context, int size) {
        super(context);
        mContext = context;
        mSize = size;

        initView();
    }

    private void initView() {
        // These params are typed for a LinearLayout parent, and the size sets both width and
        // height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mSize, mSize);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        setImageResource(R.mipmap.check_mark);
    }
}
