/*
 * Runs Google Play billing through GooglePayManager, against BillingClient and the Room order
 * table from GlobalApplication. Each test starts the Global activity, which connects billing, and
 * sets user-1 as the current user so that stored orders carry that id.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.db.GooglePayDao;
import org.cocos2dx.javascript.db.GooglePayOrder;
import org.cocos2dx.javascript.googlepay.GooglePayManager;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Google Play purchases in the Global app, with its Room order table. */
public class GooglePayManagerTest extends AppTestBase {

    /**
     * A plain OK response used to feed onPurchasesUpdated.
     */
    private static final BillingResult OK = new BillingResult(BillingClient.BillingResponseCode.OK, "");

    private GlobalAppActivity activity;
    private GooglePayManager manager;
    private GooglePayDao dao;

    @Before
    public void startGlobalApp() {
        activity = Robolectric.buildActivity(GlobalAppActivity.class).setup().get();
        manager = GooglePayManager.instance(activity);
        dao = GlobalApplication.getInstance().getGooglePayDatabase().googlePayDao();
        ApplicationHelper.instance(activity.getApplication()).setUserUuid("user-1");
    }

    /**
     * Registers the purchase as owned in BillingClient's static list, which AppTestBase empties
     * after each test.
     */
    private static Purchase owned(String sku, String token) {
        Purchase purchase = new Purchase(sku, token, Purchase.PurchaseState.PURCHASED);
        BillingClient.addOwnedPurchase(purchase);
        return purchase;
    }

    @Test
    public void purchaseLaunchesTheFlowForTheSkuAndAnUnpaidAnswerStoresNothing() {
        // With nothing owned, a purchase launches the billing flow. After endConnection, the next
        // purchase reconnects first.
        GlobalAppActivity.gpPurchaseGood("gem_100");
        manager.endConnection();
        GlobalAppActivity.gpPurchaseGood("gem_200");
        assertEquals(Arrays.asList("connected", "launchBillingFlow gem_100", "connected", "launchBillingFlow gem_200"),
                log("BillingClient"));
        // Launching the flow alone reports nothing and stores no order.
        assertTrue(js().isEmpty());
        assertTrue(dao.queryOrderList("user-1").isEmpty());
    }

    @Test
    public void aPaidPurchaseIsStoredConsumedAndReportedOnce() {
        Purchase paid = owned("gem_100", "tok-1");
        // A paid purchase is stored by its token together with the user, then consumed and
        // reported with its token and '0'.
        manager.onPurchasesUpdated(OK, Collections.singletonList(paid));
        assertEquals("user-1", dao.queryOrderByToken("tok-1").userUuid);
        assertTrue(log("BillingClient").contains("consumed tok-1"));
        assertEquals(Collections.singletonList("window.sdkBuyRslt(0,'tok-1','0')"), js());

        // Sending the same token again fails the table's constraint with
        // SQLiteConstraintException, and that exception reaches the caller.
        assertThrows(SQLiteConstraintException.class, () -> manager.onPurchasesUpdated(OK, Collections.singletonList(paid)));
        Purchase pending = new Purchase("gem_100", "tok-2", Purchase.PurchaseState.PENDING);
        // A pending purchase is neither stored nor reported.
        manager.onPurchasesUpdated(OK, Collections.singletonList(pending));
        assertEquals(1, dao.queryOrderList("user-1").size());
        assertEquals(1, js().size());
    }

    @Test
    public void anOwnedPurchaseAtBuyTimeIsRedeliveredEscapedInsteadOfBuying() {
        // An owned purchase found at buy time is handed to the game's addOrder instead of starting
        // a new flow. The quote and the backslash are escaped, and the purchase is consumed.
        owned("gem'50", "tok\\old");
        GlobalAppActivity.gpPurchaseGood("gem_100");
        assertEquals(Collections.singletonList("window.addOrder('gem\\'50','tok\\\\old')"), js());
        assertEquals(Arrays.asList("connected", "consumed tok\\old"), log("BillingClient"));
    }

    @Test
    public void addOrderConsumesAndReportsEachOwnedPurchase() {
        owned("gem_100", "tok-a");
        owned("gem_200", "tok-b");
        manager.addOrder();
        assertEquals(Arrays.asList("window.sdkBuyRslt(0,'tok-a','0')", "window.sdkBuyRslt(0,'tok-b','0')"), js());
        // Consumed purchases are no longer owned, so a second addOrder reports nothing new.
        manager.addOrder();
        assertEquals(2, js().size());
    }

    @Test
    public void verifySuccessConsumesAndDeletesTheRow() {
        // A verification success consumes the purchase with that token and deletes its stored row.
        dao.insertOrder(new GooglePayOrder("tok-v", "user-1"));
        owned("gem_100", "tok-v");
        manager.googlePayVerifySuccess("tok-v");
        assertTrue(log("BillingClient").contains("consumed tok-v"));
        assertNull(dao.queryOrderByToken("tok-v"));
    }

    @Test
    public void localOrdersAreReportedOnlyForThatUser() {
        dao.insertOrder(new GooglePayOrder("tok-mine", "user-1"));
        dao.insertOrder(new GooglePayOrder("tok-theirs", "user-2"));
        // Only the rows stored for user-1 are reported.
        manager.queryLocalOrderAndConsume("user-1");
        assertEquals(Collections.singletonList("window.sdkBuyRslt(0,'tok-mine','0')"), js());
    }

    @Test
    public void featureSupportAnswersFromTheBillingClient() {
        assertTrue(manager.isFeatureSupported("subscriptions"));
        assertFalse(manager.isFeatureSupported("inAppItemsOnVr"));
        // Once the connection ends, the same feature reports unsupported.
        manager.endConnection();
        assertFalse(manager.isFeatureSupported("subscriptions"));
    }
}
