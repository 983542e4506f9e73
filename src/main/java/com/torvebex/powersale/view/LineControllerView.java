/*
 * A settings-style row that inflates its own layout and configures it from XML attributes. It can
 * show a name label, either content text or a switch, an optional right arrow and an optional
 * bottom divider. The constructor reads the attributes and applies them once through setUpView.
 * The public setters then change single child views directly.
 */
package com.torvebex.powersale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torvebex.powersale.R;

public class LineControllerView extends LinearLayout {
    private String name, content;
    private boolean isBottom, canNav, isSwitch;

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children become children of this layout, which is
        // why findViewById on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this, true);

        // get resources
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineControllerView, 0, 0);
        // recycle runs in finally, so the TypedArray is released even if reading or setUpView
        // throws.
        try {
            name    = a.getString(R.styleable.LineControllerView_name);
            content = a.getString(R.styleable.LineControllerView_content);
            // Missing boolean attributes default to false, which gives a row with no divider, no
            // arrow and text in place of a switch; missing strings come back null.
            isBottom = a.getBoolean(R.styleable.LineControllerView_isBottom, false);
            canNav   = a.getBoolean(R.styleable.LineControllerView_canNav, false);
            isSwitch = a.getBoolean(R.styleable.LineControllerView_isSwitch, false);

            setUpView();
        } finally {
            a.recycle();
        }
    }

    private void setUpView() {
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.bottomLine).setVisibility(isBottom ? VISIBLE : GONE);
        findViewById(R.id.rightArrow).setVisibility(canNav ? VISIBLE : GONE);
        // contentText and btnSwitch are mutually exclusive: exactly one of them is visible.
        findViewById(R.id.contentText).setVisibility(isSwitch ? GONE : VISIBLE);
        findViewById(R.id.btnSwitch).setVisibility(isSwitch ? VISIBLE : GONE);
    }

    public void setContent(String content) {
        this.content = content;
        ((TextView) findViewById(R.id.content)).setText(content);
    }

    public String getContent() {
        // Reads the text currently displayed, not the content field.
        return ((TextView) findViewById(R.id.content)).getText().toString();
    }

    public void setCanNav(boolean canNav) {
        this.canNav = canNav;
        findViewById(R.id.rightArrow).setVisibility(canNav ? VISIBLE : GONE);
    }

    /**
     * setChecked fires the listener registered through setCheckListener when the state actually
     * changes, so set the initial value before attaching the listener to avoid that callback.
     */
    public void setSwitch(boolean switchValue) {
        ((Switch) findViewById(R.id.btnSwitch)).setChecked(switchValue);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        ((Switch) findViewById(R.id.btnSwitch)).setOnCheckedChangeListener(listener);
    }
}
