/*
 * Loads the launcher class named in the launch intent, so the test follows whatever activity the
 * manifest marks rather than a fixed class. Before reading anything it lets pending work run. It
 * then walks the window's visible views depth-first and renders the decor view into a fixed
 * 1080x1920 ARGB bitmap.
 */
package com.torvebex.powersale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the launcher activity the manifest names, against the backend stand-in; prints the
 * texts on the screen and writes target/start.png. Run with: mvn -q test -Dtest=Start
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the named class is not an Activity. The launch intent is passed in
        // so the activity sees the same action and categories it would at a real launch, and
        // setup() runs it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Texts are read only after settle(), so texts filled in after setup can be part of the
        // list.
        settle();

        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println(launch.getComponent().getShortClassName() + ": " + String.join(" | ", texts));

        // The decor view gets an exact measure and layout before drawing, because a view that was
        // never laid out has zero size and draws nothing; the bitmap uses the same bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The assertion runs after the PNG is written, so the picture exists even when the check
        // fails.
        assertTrue(texts.contains("登录"));
    }

    /**
     * Pre-order walk: a view's own text comes before its children's, in child index order. An
     * INVISIBLE or GONE view is skipped together with its whole subtree. An empty EditText gives
     * its hint, and empty text with no hint adds nothing. For example, a layout holding a label
     * "A" and an empty field hinted "B" yields ["A", "B"].
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = ((EditText) view).getHint();
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
