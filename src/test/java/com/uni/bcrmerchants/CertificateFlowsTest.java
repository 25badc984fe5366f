/*
 * Drives the gift certificate flows end to end. A certificate is created on the Certificates tab
 * and given a card design. It is then redeemed by scanning its code on the Scan tab and charging
 * amounts against the balance the server reports. Toast texts and screen labels serve as the
 * assertions, so each step waits for the server's answer before checking.
 */
package com.uni.bcrmerchants;

import static com.uni.bcrmerchants.CustomerFlowsTest.row;
import static com.uni.bcrmerchants.CustomerFlowsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.uni.bcrmerchants.Tab_Certificates.Fragment_Certificates;
import com.uni.bcrmerchants.Tab_Certificates.Fragment_Complete_Creation_Certificate;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Certificates;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Scan;
import com.uni.bcrmerchants.Utils.Constants;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class CertificateFlowsTest extends AppHarness {
    /**
     * OCCASIONS, LOOKS and SELECTED are indexed together: occasion i uses look i % 2, so the tiles
     * alternate between light and heavy pink.
     */
    private static final int[] OCCASIONS = {R.id.ll_just_because, R.id.ll_birthday, R.id.ll_new_baby,
            R.id.ll_wedding_anniversary, R.id.ll_graduation_career, R.id.ll_hoiday_traditions};
    private static final int[] LOOKS = {R.drawable.round_view_pink_light, R.drawable.round_view_pink_heavy};
    private static final int[] SELECTED = {R.drawable.round_view_pink_light_selected, R.drawable.round_view_pink_heavy_selected};

    private static void assertOnlySelected(View form, int selected) {
        for (int i = 0; i < OCCASIONS.length; i++) {
            // For example, with ll_birthday selected, index 1 expects
            // round_view_pink_heavy_selected, and index 2 (ll_new_baby) expects plain
            // round_view_pink_light.
            int look = (OCCASIONS[i] == selected ? SELECTED : LOOKS)[i % 2];
            // Comparing constant states checks which drawable resource is shown, because each
            // getDrawable call returns a different Drawable object.
            assertEquals(ContextCompat.getDrawable(form.getContext(), look).getConstantState(),
                    form.findViewById(OCCASIONS[i]).getBackground().getConstantState());
        }
    }

    /** Opens Redeem Certificate with a scan of code and waits for its balance. */
    private static View redeemScreen(ActivityController<HomeActivity> home, String code, String balance) {
        scan(home, R.id.btn_redeem_certificate, code);
        // The balance label is matched too, so the method returns only after the server's answer
        // for this code is on screen.
        waitUntil(() -> shown(home) instanceof Fragment_Redeem_Certificates
                && ("$" + balance).equals(text(shown(home).getView(), R.id.lbl_available_amount)));
        return shown(home).getView();
    }

    private static void charge(View screen, String amount) {
        ((EditText) screen.findViewById(R.id.txt_amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.txt_tnote)).setText("Dinner");
        click(screen, R.id.btn_charge);
    }

    @Test
    public void createsAndFinalizesACertificate() {
        ActivityController<HomeActivity> home = home();
        ((TabLayout) home.get().findViewById(R.id.tabBar)).getTabAt(2).select();
        View form = shown(home).getView();
        assertTrue(shown(home) instanceof Fragment_Certificates);
        // A fresh form starts with the first occasion selected.
        assertOnlySelected(form, R.id.ll_just_because);
        for (int occasion : OCCASIONS) {
            click(form, occasion);
            assertOnlySelected(form, occasion);
        }
        click(form, R.id.ll_birthday);
        ((EditText) form.findViewById(R.id.txt_amount)).setText("40");
        ((EditText) form.findViewById(R.id.txt_email)).setText("dana@example.com");
        ((EditText) form.findViewById(R.id.txt_message)).setText("Happy birthday");
        click(form, R.id.ll_create_gift);

        View cards = waitForList(home, Fragment_Complete_Creation_Certificate.class, R.id.lst_data, 1);
        // The toast carries the new certificate number, which is captured here for the later
        // redeem step.
        Matcher created = Pattern.compile("Certificate (GC-\\d+) created: pick a card design")
                .matcher(ShadowToast.getTextOfLatestToast());
        assertTrue(created.matches());
        ImageView design = row(cards, R.id.lst_data, 0).findViewById(R.id.img_card);
        waitUntil(() -> design.getDrawable() != null);

        // Tapped twice: the first tap sends the certificate, and the second finds nothing pending
        // and says so in a toast.
        row(cards, R.id.lst_data, 0).performClick();
        row(cards, R.id.lst_data, 0).performClick();
        waitForToast("Certificate " + created.group(1) + " sent to dana@example.com");
        waitForToast("No certificate is waiting for a card design");
        waitUntil(() -> shown(home) instanceof Fragment_Scan);

        // Redeeming the new code shows the whole 40.00 entered on the form.
        redeemScreen(home, created.group(1), "40.00");
        assertEquals("1", Constants.status);
    }

    @Test
    public void redeemsACertificateWithinItsBalance() {
        ActivityController<HomeActivity> home = home();
        View screen = redeemScreen(home, "GC-7001", "50.00");
        assertEquals("PASS: 4821", text(screen, R.id.lbl_pass));

        // 60 is over the 50.00 balance, so the screen stays and nothing is charged.
        charge(screen, "60");
        waitForToast("The amount is over the balance of $50.00");
        assertTrue(shown(home) instanceof Fragment_Redeem_Certificates);

        // 20 out of 50.00 leaves 30.00, which shows both on this screen and on the next scan of
        // the same code.
        charge(screen, "20");
        waitForToast("Charged $20.00, $30.00 left");
        assertEquals("$30.00", text(screen, R.id.lbl_available_amount));
        waitUntil(() -> shown(home) instanceof Fragment_Scan);
        redeemScreen(home, "GC-7001", "30.00");
    }

    @Test
    public void inactiveCertificateIsNotCharged() {
        ActivityController<HomeActivity> home = home();
        View screen = redeemScreen(home, "GC-7002", "20.00");
        // Waits for the balance request's dialog to close, so that any later showing could come
        // only from the charge.
        waitUntil(() -> !((Fragment_Redeem_Certificates) shown(home)).pd.isShowing());
        charge(screen, "5");
        // No dialog means the charge never started a request for the inactive code.
        assertFalse(((Fragment_Redeem_Certificates) shown(home)).pd.isShowing());
    }
}
