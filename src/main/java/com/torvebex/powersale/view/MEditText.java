/*
 * An EditText with a white background and 16 sp text that draws a horizontal line in the accent
 * color along its bottom edge before the normal text drawing. onDraw fills the canvas, draws the
 * line, sets the left padding and then lets the superclass draw the text.
 */
package com.torvebex.powersale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torvebex.powersale.R;

@SuppressLint({"ResourceAsColor", "AppCompatCustomView"})
public class MEditText extends EditText {

    private Paint linePaint = new Paint();
    private float margin;
    private int paperColor;  // 背景颜色


    public MEditText(Context context, AttributeSet attrs) {  // 我们必须提供这个构造函数给先决条件的布局
        super(context, attrs);
        linePaint.setColor(context.getResources().getColor(R.color.colorAccent));  // 横线颜色
        setBackgroundColor(context.getResources().getColor(android.R.color.white));  // 设置背景颜色
        setTextSize(16);

    }


    public MEditText(Context context) {  // 我们必须提供这个构造函数给先决条件的布局
        this(context, null);
        linePaint.setColor(context.getResources().getColor(R.color.colorAccent));  // 横线颜色
        setBackgroundColor(context.getResources().getColor(android.R.color.white));  // 设置背景颜色

    }


    @Override
    protected void onDraw(Canvas canvas) {  // 重写绘图过程

        canvas.drawColor(paperColor);//绘制背景,默认视图也是真个的大小

        // 计算需要绘制多少行才能显示全
        int lineCount = getLineCount();
        // The number of lines that fit, plus one: a height of 400 and a line height of 50 give 9.
        // lineCount is raised to this, so an empty field still runs the full count.
        int space = getHeight() / getLineHeight() + 1;
        if (lineCount < space) {
            lineCount = space;
        }
        // 在底部绘制横线
        int top = getCompoundPaddingTop();
        for (int idx = 0; idx < lineCount; idx++) {
            // Each pass draws at y = height - 1, the bottom row of pixels, e.g. 399 for a
            // 400-pixel view.
            top = getHeight() - 1;
            canvas.drawLine(0, top, getRight(), top, linePaint);
            canvas.save();
        }
        // The left padding is 20 pixels plus margin, which stays 0 here; top, right and bottom
        // padding are set to 0.
        setPadding(20 + (int) margin, 0, 0, 0);
        // 仍然需要调用超类方法绘制文本
        super.onDraw(canvas);
        canvas.restore();
    }

}
