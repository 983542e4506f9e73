// Stand-in for SmartRefreshLayout 1.0.5's MaterialHeader: a plain strip in the first scheme colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends View implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        setBackgroundColor(0xFF2196F3);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        setBackgroundColor(colors[0]);
        return this;
    }
}
