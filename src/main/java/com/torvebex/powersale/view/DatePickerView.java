/*
 * Draws a wheel of strings and turns vertical drags into a selected index. mCurrentSelected and
 * mMoveLen together give the scroll position: the selected item is drawn at the vertical centre
 * shifted by mMoveLen, its neighbours one row spacing apart. A drag moves the offset and steps the
 * index each time it passes half a row; release reports the item to the listener and animates the
 * offset back to zero. Text sizes and row spacing derive from the measured height.
 */
package com.torvebex.powersale.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：选中项居中放大，上下项渐小渐淡；拖动滚动，松手后回到整行并回调选中文字
 */
public class DatePickerView extends View {
    /**
     * 行距与小字号之比
     */
    private static final float MARGIN_ALPHA = 2.8f;
    /**
     * 中间上下各画几行
     */
    private static final int SHOW_COUNT = 3;

    private List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected;
    private Paint mPaint;
    private float mMaxTextSize = 40;
    private float mMinTextSize = 20;
    private int mViewHeight;
    private int mViewWidth;
    private float mLastDownY;
    /**
     * 滑动的距离
     */
    private float mMoveLen = 0;
    private boolean canScroll = true;
    private boolean loop = true;
    private onSelectListener mSelectListener;
    private ValueAnimator mAnimator;

    public interface onSelectListener {
        void onSelect(String text);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    /**
     * Resets to the first item with no offset; a null list becomes empty, which stops drawing and
     * touch handling.
     */
    public void setData(List<String> datas) {
        mDataList = datas != null ? datas : new ArrayList<>();
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) return;
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(String mSelectItem) {
        // Selects the first equal item; with no match nothing changes.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    private void performSelect() {
        if (mSelectListener != null && mDataList.size() > 0) {
            mSelectListener.onSelect(mDataList.get(mCurrentSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewHeight = getMeasuredHeight();
        mViewWidth = getMeasuredWidth();
        // E.g. a 700 px height gives sizes 100 and about 45.5, and rows about 127 px apart.
        mMaxTextSize = mViewHeight / 7f;
        mMinTextSize = mMaxTextSize / 2.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) return;
        float spacing = MARGIN_ALPHA * mMinTextSize;
        int size = mDataList.size();
        for (int i = -SHOW_COUNT; i <= SHOW_COUNT; i++) {
            int index = mCurrentSelected + i;
            if (loop) {
                // Wraps indexes into the list, e.g. -1 with 5 items becomes 4.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            // With looping, only half the list is drawn each side, so 5 items draw rows -2 to 2.
            if (loop && Math.abs(i) > size / 2) continue;
            drawText(canvas, mDataList.get(index), i * spacing + mMoveLen, i == 0);
        }
    }

    private void drawText(Canvas canvas, String text, float offset, boolean center) {
        // Scale is 1 at the centre and 0 from a quarter of the height out; at 127 px in a 700 px
        // view it is about 0.47, giving size near 71 and alpha near 183.
        float scale = parabola(mViewHeight / 4f, offset);
        mPaint.setTextSize((mMaxTextSize - mMinTextSize) * scale + mMinTextSize);
        mPaint.setColor(center ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        // Set after the colour, so it replaces the colour's own opacity.
        mPaint.setAlpha((int) ((255 - 120) * scale + 120));
        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centres the glyphs on the row's offset.
        float baseline = mViewHeight / 2f + offset - (fmi.bottom / 2f + fmi.top / 2f);
        canvas.drawText(text, mViewWidth / 2f, baseline, mPaint);
    }

    /**
     * 抛物线：x为0时1，|x|到zero时0
     */
    private float parabola(float zero, float x) {
        float f = (float) (1 - Math.pow(x / zero, 2));
        return f < 0 ? 0 : f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || mDataList.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A running settle animation would keep overwriting mMoveLen during the new drag.
                if (mAnimator != null) mAnimator.cancel();
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float spacing = MARGIN_ALPHA * mMinTextSize;
                // Each half row of movement steps the index and takes a full row off the offset,
                // keeping the drawing continuous; with 127 px rows a 200 px downward drag steps
                // back two items and leaves about -55. Without looping the end items stop the drag
                // at half a row.
                while (mMoveLen > spacing / 2) {
                    if (!loop && mCurrentSelected == 0) {
                        mMoveLen = spacing / 2;
                        break;
                    }
                    mCurrentSelected = (mCurrentSelected - 1 + mDataList.size()) % mDataList.size();
                    mMoveLen -= spacing;
                }
                while (mMoveLen < -spacing / 2) {
                    if (!loop && mCurrentSelected == mDataList.size() - 1) {
                        mMoveLen = -spacing / 2;
                        break;
                    }
                    mCurrentSelected = (mCurrentSelected + 1) % mDataList.size();
                    mMoveLen += spacing;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports on every release or cancel, even if the index did not change.
                performSelect();
                mAnimator = ValueAnimator.ofFloat(mMoveLen, 0);
                mAnimator.setDuration(150);
                mAnimator.addUpdateListener(animation -> {
                    mMoveLen = (float) animation.getAnimatedValue();
                    invalidate();
                });
                mAnimator.start();
                break;
        }
        // Consuming the down event makes the view receive the following moves and up.
        return true;
    }
}
