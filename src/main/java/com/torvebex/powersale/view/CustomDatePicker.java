/*
 * Shows a full-width dialog at the bottom with five wheels for year, month, day, hour and minute,
 * limited to the span between the two constructor dates. The selected array is the shared state: a
 * wheel's listener writes its own slot, then refresh rebuilds each lower wheel's range from bound.
 * The wheels stay empty until show fills them; confirm formats all five slots and passes the
 * string to the handler.
 */
package com.torvebex.powersale.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torvebex.powersale.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 底部日期时间选择框：年、月、日、时、分五个滚轮，只能选 startDate 到 endDate 之间的时间，
 * 确定后以 "yyyy-MM-dd HH:mm" 回调
 */
public class CustomDatePicker {
    /**
     * Gets the confirmed time with all five fields, even when the day or time wheels are hidden.
     */
    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Calendar fields in wheel order; slot i of start, end and selected belongs to wheel i.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Context context;
    private ResultHandler handler;
    private Dialog datePickerDialog;
    private DatePickerView[] pickers = new DatePickerView[5];
    /**
     * 年、月(0起)、日、时、分
     */
    private int[] start = new int[5];
    private int[] end = new int[5];
    private int[] selected = new int[5];

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        toFields(parse(startDate), start);
        toFields(parse(endDate), end);
        initDialog();
        initView();
    }

    private void initDialog() {
        datePickerDialog = new Dialog(context, R.style.time_dialog);
        // Not cancelable, so only the two buttons close it.
        datePickerDialog.setCancelable(false);
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setContentView(R.layout.custom_date_picker);
        Window window = datePickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }

    private void initView() {
        int[] ids = {R.id.year_pv, R.id.month_pv, R.id.day_pv, R.id.hour_pv, R.id.minute_pv};
        for (int i = 0; i < 5; i++) {
            final int unit = i;
            pickers[i] = datePickerDialog.findViewById(ids[i]);
            pickers[i].setOnSelectListener(text -> {
                // Month text is 1-based, so the slot stores it 0-based like Calendar; picking 03
                // stores 2.
                selected[unit] = Integer.parseInt(text) - (unit == 1 ? 1 : 0);
                // Only lower wheels depend on this one; after the minute wheel refresh(5) does
                // nothing.
                refresh(unit + 1);
            });
        }
        datePickerDialog.findViewById(R.id.tv_cancle).setOnClickListener(v -> datePickerDialog.dismiss());
        datePickerDialog.findViewById(R.id.tv_select).setOnClickListener(v -> {
            handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                    selected[0], selected[1] + 1, selected[2], selected[3], selected[4]));
            datePickerDialog.dismiss();
        });
    }

    private Date parse(String time) {
        String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};
        for (String pattern : patterns) {
            try {
                // Longer patterns go first because parse reads only a prefix, so a shorter pattern
                // would drop the time. A null time throws NullPointerException and, like a parse
                // error on all three patterns, ends in null.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
            } catch (ParseException | NullPointerException ignored) {
            }
        }
        return null;
    }

    private void toFields(Date date, int[] fields) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current moment, so an unparseable bound or time
        // becomes now.
        if (date != null) calendar.setTime(date);
        for (int i = 0; i < 5; i++) fields[i] = calendar.get(FIELDS[i]);
    }

    /**
     * 从第 from 个滚轮起，按上级的选择重建可选范围并把选中值限制在范围内
     */
    private void refresh(int from) {
        for (int unit = from; unit < 5; unit++) {
            int min = bound(start, unit, false);
            int max = bound(end, unit, true);
            // Clamping keeps an old value on the nearest edge of the new range, e.g. day 31
            // becomes 30 after moving to April.
            selected[unit] = Math.max(min, Math.min(max, selected[unit]));
            List<String> list = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                list.add(String.format(Locale.CHINA, "%02d", unit == 1 ? v + 1 : v));
            }
            pickers[unit].setData(list);
            pickers[unit].setSelected(selected[unit] - min);
            pickers[unit].setCanScroll(list.size() > 1);
        }
    }

    /**
     * 上级与边界时间相同时取边界值，否则取自然范围
     */
    private int bound(int[] edge, int unit, boolean max) {
        // The first higher wheel that differs from the edge frees this wheel to its natural range.
        // With start 2020-03-15, year 2020 gives a month min of 2 (March) and year 2021 gives 0.
        // The year wheel has no higher wheel, so it always takes the edge year.
        for (int i = 0; i < unit; i++) {
            if (selected[i] != edge[i]) {
                if (!max) return unit == 2 ? 1 : 0;
                switch (unit) {
                    case 1:
                        return 11;
                    case 2:
                        // Days in the selected month, e.g. 2024 and month 1 give 29.
                        Calendar calendar = Calendar.getInstance();
                        calendar.clear();
                        calendar.set(selected[0], selected[1], 1);
                        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    case 3:
                        return 23;
                    default:
                        return 59;
                }
            }
        }
        return edge[unit];
    }

    /**
     * 显示并选中 time（"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"），超出范围时选中边界
     */
    public void show(String time) {
        toFields(parse(time), selected);
        // Rebuilds every wheel from the year down, which pulls an out-of-range time onto the
        // nearest bound.
        refresh(0);
        datePickerDialog.show();
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        pickers[3].setVisibility(visibility);
        pickers[4].setVisibility(visibility);
    }

    /**
     * 是否显示日；不显示日时也不显示时和分，只选到月
     */
    public void showDaySpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        pickers[2].setVisibility(visibility);
        if (!show) showSpecificTime(false);
    }

    public void setIsLoop(boolean isLoop) {
        for (DatePickerView picker : pickers) picker.setIsLoop(isLoop);
    }
}
