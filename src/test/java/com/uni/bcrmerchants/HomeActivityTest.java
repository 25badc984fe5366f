/*
 * Checks HomeActivity's three tabs and its EventBus handling. Each tab shows its own screen in
 * main_content, and back from the home screen finishes the activity. Events switch tabs only while
 * the activity is started.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.uni.bcrmerchants.Model.MessageEvent;
import com.uni.bcrmerchants.Model.MessageEvent1;
import com.uni.bcrmerchants.Tab_Certificates.Fragment_Certificates;
import com.uni.bcrmerchants.Tab_CheckedIn.Fragment_CheckedIn;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Scan;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppHarness {

    @Test
    public void tabsSwapTheirScreens() {
        ActivityController<HomeActivity> home = home();
        TabLayout tabs = home.get().findViewById(R.id.tabBar);
        assertEquals(3, tabs.getTabCount());
        assertTrue(shown(home) instanceof Fragment_Scan);
        tabs.getTabAt(2).select();
        assertTrue(shown(home) instanceof Fragment_Certificates);
        tabs.getTabAt(1).select();
        assertTrue(shown(home) instanceof Fragment_CheckedIn);
        // Waits for the Checked In list's request, so no answer is left open when the test ends.
        waitUntil(() -> !((Fragment_CheckedIn) shown(home)).pd.isShowing());
        home.get().onBackPressed();
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void eventsReachHomeOnlyWhileShown() {
        ActivityController<HomeActivity> home = home();
        TabLayout tabs = home.get().findViewById(R.id.tabBar);
        // Posting MessageEvent selects tab 1, the Checked In tab.
        EventBus.getDefault().post(new MessageEvent());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(shown(home) instanceof Fragment_CheckedIn);
        waitUntil(() -> !((Fragment_CheckedIn) shown(home)).pd.isShowing());

        // Once home is stopped it no longer reacts, so MessageEvent1 leaves the selected tab
        // unchanged.
        home.pause().stop();
        EventBus.getDefault().post(new MessageEvent1());
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
