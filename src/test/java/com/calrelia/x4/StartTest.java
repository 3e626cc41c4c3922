package com.calrelia.x4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunOpensTheLanguagePageAndLaterRunsTheHomePages() throws Exception {
        Host host = new Host();
        Activity first = host.home();
        assertTrue(first instanceof LanguageSelPage);

        System.out.println(Host.texts() + " focus " + first.getCurrentFocus());
        Activity main = host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        ViewPager2 pager = main.findViewById(R.id.view_paper2);
        assertEquals(3, pager.getAdapter().getItemCount());
        System.out.println(Host.texts());
        Host.screenshot("target/home.png");
    }
}
