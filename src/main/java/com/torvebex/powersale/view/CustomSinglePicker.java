/*
 * Shows a full-width dialog at the bottom of the screen with one scrolling DatePickerView and
 * passes the chosen string to a ResultHandler. The constructor builds the dialog and wires its two
 * buttons once. Each show() copies the given list into dataSource, loads it into the picker,
 * attaches the selection listener and then preselects the given value before displaying. selectStr
 * is the shared state: setSelectedTime seeds it, each picker selection overwrites it, and the
 * select button reads it. Cancel only dismisses, so the handler is called only from the select
 * button.
 */
package com.torvebex.powersale.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvebex.powersale.R;

import java.util.ArrayList;
import java.util.List;

public class CustomSinglePicker {
    public interface ResultHandler {
        void handle(String time);
    }

    private Context context;
    private Dialog singlePickerDialog;
    private DatePickerView pinker_view;
    private TextView tv_cancle, tv_select;
    private String selectStr;
    private ResultHandler handler;
    private List<String> dataSource;

    /**
     * The dialog and its views exist once this returns, so setIsLoop can be called before show().
     */
    public CustomSinglePicker(Context context, final ResultHandler handler) {
        this.context = context;
        this.handler = handler;
        initDialog();
        initView();
    }

    private void initDialog() {
        if (singlePickerDialog == null) {
            singlePickerDialog = new Dialog(context, R.style.time_dialog);
            // Not cancelable, so the back key and outside touches do not close it and only the two
            // buttons dismiss it.
            singlePickerDialog.setCancelable(false);
            singlePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            singlePickerDialog.setContentView(R.layout.custom_single_picker);

            Window window = singlePickerDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the full screen width in pixels, e.g. 1080 on a 1080-pixel-wide display, so
            // the bottom-aligned dialog spans edge to edge.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
        }
    }

    private void initView() {
        pinker_view = singlePickerDialog.findViewById(R.id.pinker_view);
        tv_cancle = singlePickerDialog.findViewById(R.id.tv_cancle);
        tv_select = singlePickerDialog.findViewById(R.id.tv_select);

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlePickerDialog.dismiss();
            }
        });
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever selectStr last held, either the value from setSelectedTime or
                // the picker's latest onSelect, and then closes the dialog.
                handler.handle(selectStr);
                singlePickerDialog.dismiss();
            }
        });
    }

    /**
     * @param: 要设置的数据
     * @description: 设置数据
     */
    private void initArrayList(List<String> dataSource) {
        // The same list object is kept across calls and refilled, so the picker always holds this
        // copy and not the caller's list; a null argument makes addAll throw.
        if (this.dataSource== null) {
            this.dataSource = new ArrayList<>();
        }
        this.dataSource.clear();
        this.dataSource.addAll(dataSource);
    }

    /**
     * @description: 加载滚动控件
     */
    private void loadComponent() {
        pinker_view.setData(dataSource);
        pinker_view.setSelected(0);
        executeScroll();
    }

    private void addListener() {
        pinker_view.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                selectStr = text;
            }
        });
    }

    private void executeScroll() {
        // Scrolling is enabled only when the list has at least one entry.
        pinker_view.setCanScroll(dataSource.size() > 0);
    }

    /**
     * Data is loaded and index 0 selected before setSelectedTime picks selectDay by value, and the
     * listener is attached before showing so later scrolls update selectStr.
     */
    public void show(List<String> dataSource, String selectDay) {
        initArrayList(dataSource);
        loadComponent();
        addListener();
        setSelectedTime(selectDay);
        singlePickerDialog.show();
    }

    public void setIsLoop(boolean loop) {
        this.pinker_view.setIsLoop(loop);
    }

    public void setSelectedTime(String selectedDay) {
        selectStr = selectedDay;
        pinker_view.setSelected(selectedDay);
        executeScroll();
    }
}
