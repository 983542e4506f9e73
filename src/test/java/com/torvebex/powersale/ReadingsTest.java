package com.torvebex.powersale;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.torvebex.powersale.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

import server.State;

/** Base of the monitoring screens' tests: opening, reading texts and charts, picker wheels, readings. */
public abstract class ReadingsTest extends AppTest {

    /** Lets autoRefresh's delay pass and the requests it starts finish. */
    protected static void load() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            settle();
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        load();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The visible texts of a view tree in order, after a layout at phone size. */
    protected static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The text shown right after a label. */
    protected static String after(List<String> texts, String label) {
        int i = texts.indexOf(label);
        return i < 0 || i + 1 >= texts.size() ? null : texts.get(i + 1);
    }

    /** The y values of a chart's data set. */
    protected static float[] ys(Chart<?> chart, int set) {
        List<?> entries = ((DataSet<?>) chart.getData().getDataSets().get(set)).getValues();
        float[] y = new float[entries.size()];
        for (int i = 0; i < y.length; i++) y[i] = ((Entry) entries.get(i)).getY();
        return y;
    }

    /** Drags a picker wheel by whole rows; negative rows go to earlier values. */
    protected static void swipe(View wheel, int rows) {
        float move = -rows * 2.8f * wheel.getHeight() / 7f / 2.2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 + move, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 + move, 0));
    }

    protected static List<State.Point> points(int... ids) {
        List<State.Point> points = new ArrayList<>();
        for (int id : ids) points.add(state().point(id));
        return points;
    }

    /** Consumption (kWh) of the points over the days. */
    protected static double sum(List<State.Point> points, LocalDate from, LocalDate to) {
        double total = 0;
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1))
            for (State.Point p : points) total += state().daily(p, d);
        return total;
    }

    /** A figure the backend sends with one decimal, as a float field holds it. */
    protected static float dec(double v) {
        return (float) BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    /** A figure as the screens show it. */
    protected static String shown(Number v) {
        return Util.parseNumber(",###,###", v);
    }

    /** The 15-minute power (kW) of the points over a day. */
    protected static double[] curve(List<State.Point> points, LocalDate d) {
        double[] c = new double[96];
        for (State.Point p : points)
            for (int i = 0; i < 96; i++) c[i] += state().quarter(p, d, i / 4, i % 4);
        return c;
    }
}
