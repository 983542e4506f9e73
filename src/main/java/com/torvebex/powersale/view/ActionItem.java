package com.torvebex.powersale.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Action item, displayed as menu with icon and text.
 *
 */
public class ActionItem {

    // 显示的文字
    public CharSequence mTitle;
    // 显示的图片
    public Drawable mDrawable;

    /**
     * Constructor
     *
     * @param drawable 显示的图片
     * @param title   显示的文字
     */
    public ActionItem(Drawable drawable, CharSequence title) {
        mDrawable = drawable;
        mTitle = title;
    }

    /**
     * Constructor
     *
     * @param title 显示的文字
     */
    public ActionItem(CharSequence title) {
        mTitle = title;
        // No image is held, so any reader of mDrawable must accept null.
        mDrawable = null;
    }

    /**
     * Constructor
     *
     * @param context    Context
     * @param titleId    显示的文字的id
     * @param drawableId 显示的图片的id
     */
    public ActionItem(Context context, int titleId, int drawableId) {
        // Both values are read once at construction, so a later configuration or locale change
        // does not update this item.
        mTitle = context.getResources().getText(titleId);
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    /**
     * Constructor
     *
     * @param context    Context
     * @param title      显示的文字
     * @param drawableId 显示的图片的id
     */
    public ActionItem(Context context, CharSequence title, int drawableId) {
        // The title is kept as given while only the image is loaded from resources.
        mTitle = title;
        mDrawable = context.getResources().getDrawable(drawableId);
    }

}
