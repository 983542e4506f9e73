/*
 * A ProgressBar that paints its progress as a white percentage label, 50 pixels tall, centered
 * over the bar. setProgress stores the value and rebuilds the label text, and onDraw measures that
 * text and draws it on top of the bar.
 */
package com.torvebex.powersale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 获取进度
 */
public class MyProgress extends ProgressBar {
        private String text;
        private Paint mPaint;

    public MyProgress(Context context) {
        super(context);
        initText();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText();
    }

        @Override
        public synchronized void setProgress(int progress) {
            super.setProgress(progress);
            // The label is rebuilt after the superclass has stored the new value.
            setText(progress);
        }

        @Override
        protected synchronized void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Rect rect = new Rect();
            mPaint.getTextBounds(this.text, 0, this.text.length(), rect);
            // Text bounds are relative to the drawing origin, so subtracting their center centers
            // the label: width 400 with bounds 0..100 gives x = 200 - 50 = 150; height 100 with
            // bounds -36..0 gives y = 50 + 18 = 68.
            int x = (getWidth() / 2) - rect.centerX();
            int y = (getHeight() / 2) - rect.centerY();
            canvas.drawText(this.text, x, y, this.mPaint);
        }

        /**
         * 初始化，画笔
         */
        private void initText(){
            this.mPaint = new Paint();
            this.mPaint.setColor(Color.WHITE);
            //字体大小
            this.mPaint.setTextSize(50);
        }

        /**
         * 设置文字内容
         */
        private void setText(){
              //自己设置文字
            this.setText(this.getProgress());
        }

        private void setText(int progress) {
            // Integer percent of max, rounded down: progress 30 of max 200 gives 3000 / 200 = 15,
            // so the text becomes "15%". getMax() must not be zero.
            int percent = (progress * 100) / this.getMax();
        this.text = String.valueOf(percent + ("%"));
    }

}
