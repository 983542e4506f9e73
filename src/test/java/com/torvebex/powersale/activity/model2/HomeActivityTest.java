/*
 * Tests the home screen's bottom tabs and push binding, using the home activity set up by home()
 * after a login. Visible fragments are identified by class name, and the selected tab by its
 * label's colour. The back key must move the task to the back rather than finish it. After login,
 * the push registration id must be stored on the server for user 7, with the BIND preference set
 * to "1".
 */
package com.torvebex.powersale.activity.model2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.torvebex.powersale.R;
import com.torvebex.powersale.fragment.IndexFragment;
import com.torvebex.powersale.fragment.MeFragment;
import com.torvebex.powersale.fragment.StoreFragment;
import com.torvebex.powersale.fragment.TabTest;
import com.torvebex.powersale.util.DataSharedPreferences;

import org.junit.Test;

public class HomeActivityTest extends TabTest {

    /** The class names of the fragments on screen. */
    private String shown() {
        // Names are concatenated, so the result equals a single fragment's simple name only when
        // exactly that one fragment is visible.
        StringBuilder names = new StringBuilder();
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f.isVisible()) names.append(f.getClass().getSimpleName());
        return names.toString();
    }

    private boolean marked(int textId) {
        // A tab counts as selected when its label's current colour equals colorBlue_1.
        return ((TextView) home.findViewById(textId)).getCurrentTextColor() == ContextCompat.getColor(home, R.color.colorBlue_1);
    }

    @Test
    public void indexComesFirstTabsSwitchAndBackMovesTheTaskBack() {
        home("13800000007");
        assertEquals(IndexFragment.class.getSimpleName(), shown());
        assertTrue(marked(R.id.tv_index));

        click(R.id.relative_store);
        assertEquals(StoreFragment.class.getSimpleName(), shown());
        assertTrue(marked(R.id.tv_store));
        assertFalse(marked(R.id.tv_index));

        click(R.id.relative_mine);
        assertEquals(MeFragment.class.getSimpleName(), shown());
        assertTrue(marked(R.id.tv_mine));
        assertFalse(marked(R.id.tv_store));

        // onKeyDown must report the back key as handled.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void afterLoginThePushIdIsBoundAndBindRecorded() {
        home("13800000007");
        assertEquals(JPushInterface.getRegistrationID(home), state().pushBindings.get(7));
        assertEquals("1", DataSharedPreferences.get("BIND", ""));
    }
}
