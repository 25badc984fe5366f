/*
 * Covers the customer flows: check-in from a scanned id&name QR text, giving points, redeeming
 * rewards, browsing a customer's history, and leaving screens while their requests are still open.
 * Each test drives HomeActivity through AppHarness. It then waits on list rows, labels, toasts or
 * the progress dialog, because the server's answers arrive on other threads. CertificateFlowsTest
 * also uses the static helpers here.
 */
package com.uni.bcrmerchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.uni.bcrmerchants.Tab_CheckedIn.Fragment_CheckedIn;
import com.uni.bcrmerchants.Tab_CheckedIn.Fragment_Customer_History;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Give_Points;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Rewards;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Scan;
import com.uni.bcrmerchants.Utils.BasicFragment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class CustomerFlowsTest extends AppHarness {

    /** Waits until home shows a screen of that class whose list, found by id, has rows rows. */
    static View waitForList(ActivityController<HomeActivity> home, Class<? extends Fragment> screen, int id, int rows) {
        // getChildCount counts laid-out rows, so this proves how many rows the list shows, not the
        // adapter's size.
        waitUntil(() -> screen.isInstance(shown(home))
                && ((RecyclerView) shown(home).getView().findViewById(id)).getChildCount() == rows);
        return shown(home).getView();
    }

    static View waitForCustomer(ActivityController<HomeActivity> home, Class<? extends Fragment> screen, String name) {
        // The dialog is checked as well, so the screen's request has finished before the test
        // reads its other labels.
        waitUntil(() -> screen.isInstance(shown(home)) && name.equals(text(shown(home).getView(), R.id.lbl_name))
                && !((BasicFragment) shown(home)).pd.isShowing());
        return shown(home).getView();
    }

    static View row(View screen, int list, int index) {
        // index counts laid-out rows, so 0 is the topmost row on screen, which is not always the
        // first item.
        return ((RecyclerView) screen.findViewById(list)).getChildAt(index);
    }

    @Test
    public void checkInListsTheCustomer() {
        ActivityController<HomeActivity> home = home();
        // The QR text is the customer id and the name joined by &.
        scan(home, R.id.btn_customer_checkin, "502&Ben Okafor");
        waitForToast("Ben Okafor checked in");
        View list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);
        assertEquals("Ben Okafor", text(row(list, R.id.r_data, 0), R.id.lbl_name));
        // 30 is the point balance the server returns for this customer, shown in the row.
        assertEquals("30", text(row(list, R.id.r_data, 0), R.id.lbl_point));
    }

    @Test
    public void recycledRowOfACustomerWithNoPhotoShowsNone() {
        ActivityController<HomeActivity> home = home();
        TabLayout tabs = home.get().findViewById(R.id.tabBar);
        // Six check-ins: Chloe once, then Ana five times.
        for (int i = 0; i < 6; i++) {
            scan(home, R.id.btn_customer_checkin, i == 0 ? "503&Chloe Martin" : "501&Ana Lopez");
            // Each scan lands on the Checked In tab; selecting tab 0 returns to Scan for the next
            // one.
            waitUntil(() -> shown(home) instanceof Fragment_CheckedIn);
            tabs.getTabAt(0).select();
        }
        tabs.getTabAt(1).select();
        View list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 2);
        RecyclerView rows = list.findViewById(R.id.r_data);
        // Once Ana's photo has loaded in the top row, a recycled view carries that image when it
        // is rebound for another customer.
        waitUntil(() -> ((ImageView) rows.getChildAt(0).findViewById(R.id.img_profile)).getDrawable() != null);

        rows.scrollBy(0, 10000); // six rows: the last one reuses a row that showed Ana's photo
        View last = rows.getChildAt(rows.getChildCount() - 1);
        assertEquals("Chloe Martin", text(last, R.id.lbl_name));
        // A row rebound for a customer without a photo must have its image cleared.
        assertNull(((ImageView) last.findViewById(R.id.img_profile)).getDrawable());
    }

    @Test
    public void leavingScreensBeforeTheirAnswersDoesNotCrash() throws InterruptedException {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread, including OkHttp's callback threads, are collected
        // here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<HomeActivity> home = home();
            TabLayout tabs = home.get().findViewById(R.id.tabBar);
            BasicFragment checkedIn, rewards;
            // Both screens are opened and left inside this block, so their answers can arrive only
            // after they are gone.
            synchronized (server) { // the server answers once both screens are left
                tabs.getTabAt(1).select();
                checkedIn = (BasicFragment) shown(home);
                tabs.getTabAt(0).select();
                scan(home, R.id.btn_redeem_rewards, "502&Ben Okafor");
                rewards = (BasicFragment) shown(home);
                assertTrue(rewards instanceof Fragment_Redeem_Rewards);
                home.get().onBackPressed();
                assertTrue(shown(home) instanceof Fragment_Scan);
            }
            waitUntil(() -> !checkedIn.pd.isShowing() && !rewards.pd.isShowing());
            // Gives late callbacks time to run, and to crash, before the list of crashes is
            // checked.
            Thread.sleep(300);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restored even when the test fails, so other tests keep the normal handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void unknownCustomerCheckInOnlyToasts() {
        ActivityController<HomeActivity> home = home();
        // The server does not know id 999, so check-in stops at a toast and the Scan tab stays.
        scan(home, R.id.btn_customer_checkin, "999&Nobody");
        waitForToast("Unknown customer");
        assertTrue(shown(home) instanceof Fragment_Scan);
    }

    @Test
    public void givePointsRaisesTheBalance() {
        ActivityController<HomeActivity> home = home();
        scan(home, R.id.btn_give_points, "501&Ana Lopez");
        View screen = waitForCustomer(home, Fragment_Give_Points.class, "Ana Lopez");
        assertEquals("120", text(screen, R.id.lbl_point));
        assertEquals("Morning latte regular", text(screen, R.id.lbl_descr));

        ((EditText) screen.findViewById(R.id.txt_tprice)).setText("12.50");
        ((EditText) screen.findViewById(R.id.txt_pdesc)).setText("Lunch");
        // With the points field left empty, the form refuses to submit and stays on screen.
        click(screen, R.id.btn_updateAssign);
        waitForToast("Points must be a whole number");
        assertTrue(shown(home) instanceof Fragment_Give_Points);

        ((EditText) screen.findViewById(R.id.txt_tpoints)).setText("15");
        click(screen, R.id.btn_updateAssign);
        waitForToast("15 points given to Ana Lopez");
        // A successful award moves to the Checked In tab, where the balance has risen from 120 to
        // 135.
        View list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);
        assertEquals(1, ((TabLayout) home.get().findViewById(R.id.tabBar)).getSelectedTabPosition());
        assertEquals("135", text(row(list, R.id.r_data, 0), R.id.lbl_point));
        assertEquals("Lunch", text(row(list, R.id.r_data, 0), R.id.lbl_descr));
    }

    @Test
    public void redeemsOnlyAClaimableReward() {
        ActivityController<HomeActivity> home = home();
        scan(home, R.id.btn_redeem_rewards, "502&Ben Okafor");
        waitForCustomer(home, Fragment_Redeem_Rewards.class, "Ben Okafor");
        View screen = waitForList(home, Fragment_Redeem_Rewards.class, R.id.lst_data, 3);
        BasicFragment rewards = (BasicFragment) shown(home);

        // Free coffee, in row 1, cannot be claimed, so tapping it opens no progress dialog.
        assertEquals("Free coffee", text(row(screen, R.id.lst_data, 1), R.id.lbl_desc));
        click(row(screen, R.id.lst_data, 1), R.id.lbl_cap);
        assertFalse(rewards.pd.isShowing());

        assertEquals("Pastry of the day", text(row(screen, R.id.lst_data, 0), R.id.lbl_desc));
        click(row(screen, R.id.lst_data, 0), R.id.lbl_cap);
        waitForToast("Pastry of the day redeemed for Ben Okafor");
        View list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);
        // The redeem lands on the Checked In tab, showing the balance the server returned after
        // the pastry.
        assertEquals("5", text(row(list, R.id.r_data, 0), R.id.lbl_point));
    }

    /**
     * History, assign and redeem are each reached both from the history screen and from a
     * checked-in row; back returns to the screen where the tap happened.
     */
    @Test
    public void checkedInRowOpensHistoryAssignAndRedeem() {
        ActivityController<HomeActivity> home = home();
        scan(home, R.id.btn_customer_checkin, "501&Ana Lopez");
        View list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);

        click(row(list, R.id.r_data, 0), R.id.btn_history);
        View history = waitForList(home, Fragment_Customer_History.class, R.id.r_data, 1);
        assertEquals("Ana Lopez", text(history, R.id.lbl_name));
        assertEquals("Check-in", text(row(history, R.id.r_data, 0), R.id.lbl_desc));

        click(history, R.id.btn_assign);
        waitForCustomer(home, Fragment_Give_Points.class, "Ana Lopez");
        // After each back press the history view is looked up again instead of reusing the old
        // one.
        home.get().onBackPressed();
        history = waitForList(home, Fragment_Customer_History.class, R.id.r_data, 1);
        click(history, R.id.btn_redeem);
        waitForCustomer(home, Fragment_Redeem_Rewards.class, "Ana Lopez");
        home.get().onBackPressed();
        history = waitForList(home, Fragment_Customer_History.class, R.id.r_data, 1);

        click(history, R.id.ll_back);
        list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);
        click(row(list, R.id.r_data, 0), R.id.btn_assign);
        waitForCustomer(home, Fragment_Give_Points.class, "Ana Lopez");
        home.get().onBackPressed();
        list = waitForList(home, Fragment_CheckedIn.class, R.id.r_data, 1);
        click(row(list, R.id.r_data, 0), R.id.btn_redeem);
        waitForCustomer(home, Fragment_Redeem_Rewards.class, "Ana Lopez");
    }
}
