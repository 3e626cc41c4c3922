package com.calrelia.x4;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.calrelia.activities.LanguageSelPage;
import com.calrelia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import adapter.HomePagerAdapter;
import app.apps.AppsFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunOpensTheLanguagePageAndLaterRunsTheHomePages() {
        Host host = new Host();
        Activity first = host.home();
        assertTrue(first instanceof LanguageSelPage);

        Activity main = host.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        HomePagerAdapter pages = (HomePagerAdapter) ((androidx.viewpager2.widget.ViewPager2) main.findViewById(R.id.view_paper2)).getAdapter();
        assertTrue(pages.getFragment(0) instanceof HomeFragment);
        assertTrue(pages.getFragment(1) instanceof SettingsFragment);
        assertTrue(pages.getFragment(2) instanceof AppsFragment);
        String today = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        assertTrue(Host.texts().toString(), Host.texts().get(0).startsWith(today));
    }
}
