/*
 * Tests confirming or refusing a PC login from a scanned QR code. setUp stores a login record with
 * the code PC7F3A91 in state "new". Each test opens the scan screen with that code plus four more
 * characters. Opening sends a confirm request without a confirm flag, and the tests expect that to
 * move the record to "scanned". Tapping login then sends confirm=true, and tapping cancel sends
 * false, and both finish the screen. If the code was already used, the scan is refused with a
 * toast and the screen stays open.
 */
package com.fenlenor.shop.Home;

import static com.fenlenor.shop.ShopTest.open;
import static com.fenlenor.shop.Home.CartSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenlenor.shop.R;
import com.fenlenor.shop.ShopTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Req;
import standin.Store;

/** Confirming or cancelling a PC login shown as a QR code. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    /**
     * The stored login record; the tests follow its state field through new, scanned, confirmed
     * and cancelled.
     */
    private JsonObject qr;

    @Before
    public void setUp() {
        ShopTest.backend();
        ShopTest.prefs().edit().clear().commit();
        ShopTest.signIn("user");
        // the PC site shows a code; the scanner hands it over with four more characters at the end
        qr = new JsonObject();
        qr.addProperty("code", "PC7F3A91");
        qr.addProperty("state", "new");
        Store.insert("qr_logins", qr);
    }

    private static ScanCodeLoginActivity scanned() {
        // The extra is the stored code followed by "0001", and the request must carry only the
        // first eight characters.
        ScanCodeLoginActivity scan = open(ScanCodeLoginActivity.class, new Intent().putExtra("qrcode", "PC7F3A91" + "0001"));
        Req seen = ShopTest.request("/?service=User.Auth.Confirm");
        assertEquals("PC7F3A91", seen.p("code"));
        // The access token expected for the user that setUp signed in.
        assertEquals("test-user", seen.p("access_token"));
        // The first call has no confirm flag. It only reports the scan, and that is what moves the
        // record to "scanned".
        assertEquals(null, seen.p("confirm"));
        return scan;
    }

    @Test
    public void confirmingLogsThePcIn() {
        ScanCodeLoginActivity scan = scanned();
        assertEquals("scanned", qr.get("state").getAsString());
        tap(scan, R.id.lin_scan_login);
        ShopTest.waitFor(scan::isFinishing);
        // last reads the latest call to the confirm service, here the second one, sent after the
        // tap.
        assertEquals("true", standin.Backend.get().last("/?service=User.Auth.Confirm").p("confirm"));
        assertEquals("confirmed", qr.get("state").getAsString());
        // After a confirmation the record also carries uid 1 for the signed-in user.
        assertEquals("1", qr.get("uid").getAsString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancellingTurnsTheLoginDown() {
        ScanCodeLoginActivity scan = scanned();
        tap(scan, R.id.lin_scan_cancle);
        ShopTest.waitFor(scan::isFinishing);
        // Cancelling uses the same service with confirm=false and leaves the record "cancelled".
        assertEquals("false", standin.Backend.get().last("/?service=User.Auth.Confirm").p("confirm"));
        assertEquals("cancelled", qr.get("state").getAsString());
    }

    @Test
    public void aCodeAlreadyUsedIsRefusedAndTheScreenStays() {
        // The record is marked used before the screen opens, so the very first confirm call is
        // refused.
        qr.addProperty("state", "confirmed");
        ScanCodeLoginActivity scan = open(ScanCodeLoginActivity.class, new Intent().putExtra("qrcode", "PC7F3A910001"));
        ShopTest.request("/?service=User.Auth.Confirm");
        ShopTest.waitFor(() -> "二维码已失效，请刷新后重新扫码".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, tapping login must neither finish the screen nor hide its confirm
        // label.
        tap(scan, R.id.lin_scan_login);
        assertFalse(scan.isFinishing());
        assertTrue(ShopTest.shows(scan, "确认登录"));
    }
}
