/*
 * Shows a popup at the bottom with four scrolling pickers for a start and end time and reports the
 * result as one "HH:mm-HH:mm" string. The constructor fills two-digit hour lists (00 to 23) and
 * minute lists (00 to 59). The popup, its pickers and their listeners are built on the first
 * show() and reused afterwards. Each picker listener writes one of s_hour, s_min, e_hour or e_min,
 * and the OK button joins those four into the string passed to OnTimeSelectedListener. Showing
 * dims the activity window to half alpha and the dismiss listener restores it; clear() drops the
 * popup so the next show() builds it again.
 */
package com.torvebex.powersale.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvebex.powersale.R;
import com.torvebex.powersale.util.DisplayUtil;

import java.util.ArrayList;

public class TimeBucketSelector {
    // 每个实例自己的弹窗
    private PopupWindow popupWindow;
    /**
     * Separate but identical lists for the start and end pickers, each holding zero-padded
     * strings.
     */
    private ArrayList<String> hour_s;
    private ArrayList<String> min_s;
    private ArrayList<String> hour_e;
    private ArrayList<String> min_e;
    /**
     * The current choices, starting at "00"; they change only through picker callbacks or
     * setDefaultSelected.
     */
    private String s_hour = "00";
    private String s_min = "00";
    private String e_hour = "00";
    private String e_min = "00";
    private Context mContext;
    private Activity activity;

    private DatePickerView start_hour;
    private DatePickerView start_min;
    private DatePickerView end_hour;
    private DatePickerView end_min;
    private TextView txt_cancel;
    private TextView txt_ok;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeBucketSelector(Activity context) {
        this.mContext = context;
        this.activity = context;
        hour_s = new ArrayList<>();
        min_s = new ArrayList<>();
        hour_e = new ArrayList<>();
        min_e = new ArrayList<>();
        for (int i = 0; i < 24; i ++){
            // Pads single digits, e.g. 7 becomes "07", so values match the two-digit form that
            // setDefaultSelected parses and selects.
            if (i < 10){
                hour_s.add("0"+i);
            }else{
                hour_s.add(i+"");
            }
        }
        for (int i = 0; i < 60; i ++){
            if (i < 10){
                min_s.add("0"+i);
            }else{
                min_s.add(i+"");
            }
        }
        for (int i = 0; i < 24; i ++){
            if (i < 10){
                hour_e.add("0"+i);
            }else{
                hour_e.add(i+"");
            }

        }
        for (int i = 0; i < 60; i ++){
            if (i < 10){
                min_e.add("0"+i);
            }else{
                min_e.add(i+"");
            }
        }
    }

    public static TimeBucketSelector init(Activity context){
        return new TimeBucketSelector(context);
    }

    //点击展示
    public void show(View anchor, String selectedTime) {
    //单例实现，防止多次点击出现多个实例
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_time_select, null);
            // Full width and 0.38 of the height from DisplayUtil.getWindowHeight, e.g. 760 for
            // 2000; the last argument makes the popup focusable.
            popupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.MATCH_PARENT,((int) (DisplayUtil.getWindowHeight(mContext)*0.38)), true);

            popupWindow.setTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable together with setOutsideTouchable lets touches outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            popupWindow.update();

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                //设置背景色变暗，监听dismiss处理背景色恢复
                @Override
                public void onDismiss() {
                    // Undoes the 0.5 dimming applied in show(), whether the popup closes by a
                    // button, an outside touch or hide().
                    backgroundAlpha(1f);
                }
            });
            start_hour = contentView.findViewById(R.id.picker_start_hour);
            start_min = contentView.findViewById(R.id.picker_start_min);
            end_hour = contentView.findViewById(R.id.picker_end_hour);
            end_min = contentView.findViewById(R.id.picker_end_min);
            txt_cancel = contentView.findViewById(R.id.time_cancel);
            txt_ok = contentView.findViewById(R.id.time_ok);

            start_hour.setData(hour_s);
            start_min.setData(min_s);
            end_hour.setData(hour_e);
            end_min.setData(min_e);
            // selectedTime is applied only when the popup is first built; later calls to show()
            // reuse the pickers and the last chosen values.
            if(!TextUtils.isEmpty(selectedTime)){
                setDefaultSelected(selectedTime);
            }

            start_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    s_hour = text;
                }
            });
            start_min.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    s_min = text;
                }
            });
            end_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    e_hour = text;
                }
            });
            end_min.setOnSelectListener(new DatePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    e_min = text;
                }
            });
            txt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the listener is called, and
                    // setOnTimeSelectedListener must have been called first; a sample result is
                    // "08:30-17:45".
                    hide();
                    onTimeSelectedListener.OnSelected(s_hour+":"+s_min+"-"+e_hour+":"+e_min);
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
        }
        // Runs on every call, so a popup that was built earlier is shown again at the bottom of
        // the anchor's window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
    //消除
    public void hide() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }
    //清除内存
    public void clear(){
        // The popup is dismissed before its reference is dropped.
        hide();
        // Dropping the popup makes the next show() build it again.
        popupWindow = null;
    }
    //设置背景变暗
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window: 1 is fully opaque and 0.5 makes it half
        // transparent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
    //设置默认选中内容，格式必须为HH:mm-HH:mm
    public void setDefaultSelected(String selectedTime){
        // A null argument throws here; show() guards against null and empty with
        // TextUtils.isEmpty.
        if(selectedTime.equals("")){
            return;
        }
        final String sH,sM,eH,eM;
        // "08:30-17:45" splits on "-" into "08:30" and "17:45", and each of these on ":", giving
        // sH "08", sM "30", eH "17", eM "45"; input without both separators throws
        // ArrayIndexOutOfBoundsException here.
        sH = selectedTime.split("-")[0].split(":")[0];
        sM = selectedTime.split("-")[0].split(":")[1];
        eH = selectedTime.split("-")[1].split(":")[0];
        eM = selectedTime.split("-")[1].split(":")[1];
        // The pickers exist only after the first show(); before that the string is parsed but
        // neither the pickers nor the four fields change.
        if (start_hour == null || start_min == null || end_hour == null || end_min == null){
            return;
        }
        start_hour.setSelected(sH);
        start_min.setSelected(sM);
        end_hour.setSelected(eH);
        end_min.setSelected(eM);

        // The fields are set as well, so OK reports these values even if the user scrolls nothing.
        s_hour = sH;
        s_min = sM;
        e_hour = eH;
        e_min = eM;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener){
        this.onTimeSelectedListener = listener;
    }

    public interface OnTimeSelectedListener{
        void OnSelected(String fullTime);
    }
}
