/*
 * Tests the premium offer and purchase flows. startMain launches Splash with the launcher action
 * and category and builds MainActivity from the intent Splash starts; each test then drives the
 * BillingDialog that appears. unpaid resets c_2.testPurchases, StickerState.isLoading,
 * InterstitialAdManager.adsEnabled and proStatus before and after every test. Purchases are added
 * to c_2.testPurchases before buy is clicked, and ProxyBillingActivity is then built from the
 * started intent so the flow can answer. Activities built through start are recorded so tearDown
 * can end them.
 */
package premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;
import static testing.Host.idle;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.share.StickerDialog;
import app.share.StickerState;
import billing.dialog.BillingDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;
import data.DataHolder;
import ivan.fernandez.publicidad.InterstitialAdManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import sticker.wastickerspps.animated.vistaprincipal.Splash;
import testing.Host;

/** Premium from the running main screen, started as the splash starts it, on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Holds each controller built through start, in creation order. The ProxyBillingActivity
     * controllers built in buy are not in this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        app = RuntimeEnvironment.getApplication();
        unpaid();
    }

    /** Also after each test: the tests of other areas that follow in this JVM start unpaid too. */
    @After
    public void tearDown() {
        // Each recorded controller is taken through pause, stop and destroy, in that order.
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        unpaid();
    }

    /**
     * Sets only static fields, which is why it runs both before and after each test.
     */
    private static void unpaid() {
        c_2.testPurchases.clear();
        StickerState.isLoading = false;
        InterstitialAdManager.adsEnabled = true;
        DataHolder.productManager.proStatus.setValue(false);
    }

    @Test
    public void offerShowsAtStartAndFromThePremiumButtonAndCloses() throws Exception {
        startMain();
        BillingDialog atStart = shownOffer();
        assertTrue(texts(atStart.getWindow().getDecorView()).contains("$1.99"));

        atStart.findViewById(R.id.billing_close).performClick();
        idle();
        assertFalse(atStart.isShowing());

        // MainActivity.binding is a static field, so the button is reached without an activity
        // reference.
        MainActivity.binding.subcriciones.performClick();
        BillingDialog again = shownOffer();
        assertNotSame(atStart, again);
    }

    @Test
    public void buyAnsweredUserCancelledLeavesTheUserUnpaid() throws Exception {
        startMain();
        BillingDialog dialog = shownOffer();
        // answers is cleared right after observeForever, because observing a LiveData that already
        // holds a value delivers that value at once.
        List<Boolean> answers = new ArrayList<>();
        DataHolder.productManager.proStatus.observeForever(answers::add);
        answers.clear();

        // With no purchase held, buy answers false: the dialog stays open, ads stay on and the
        // icon stays premium.json.
        dialog.findViewById(R.id.billing_buy).performClick();
        await(() -> !answers.isEmpty());

        assertEquals(Boolean.FALSE, answers.get(0));
        assertTrue(dialog.isShowing());
        assertFalse(StickerState.isLoading);
        assertTrue(InterstitialAdManager.adsEnabled);
        assertEquals(View.VISIBLE, MainActivity.binding.adViewContainer.getVisibility());
        await(() -> premiumIcon("premium.json"));
    }

    @Test
    public void ownPurchaseMakesTheUserPremiumAndHidesTheBanner() throws Exception {
        // A state-1 purchase makes the user premium: isLoading is set, the banner is hidden,
        // interstitials are off, the purchase is acknowledged and the icon changes to
        // premium_gris.json.
        MainActivity main = startMain();
        BillingDialog dialog = shownOffer();
        assertEquals(View.VISIBLE, MainActivity.binding.adViewContainer.getVisibility());
        buy(main, dialog, 1);
        await(() -> StickerState.isLoading && MainActivity.binding.adViewContainer.getVisibility() == View.GONE);

        assertFalse(InterstitialAdManager.adsEnabled);
        assertTrue(c_2.testPurchases.get(0).c.optBoolean("acknowledged"));
        await(() -> premiumIcon("premium_gris.json"));
    }

    @Test
    public void pendingPurchaseLeavesTheUserUnpaid() throws Exception {
        // A state-4 purchase answers false and leaves isLoading, interstitials and the banner as
        // they were for an unpaid user.
        MainActivity main = startMain();
        BillingDialog dialog = shownOffer();
        List<Boolean> answers = new ArrayList<>();
        DataHolder.productManager.proStatus.observeForever(answers::add);
        answers.clear();

        buy(main, dialog, 4);
        await(() -> !answers.isEmpty());

        assertEquals(Boolean.FALSE, answers.get(0));
        assertFalse(StickerState.isLoading);
        assertTrue(InterstitialAdManager.adsEnabled);
        assertEquals(View.VISIBLE, MainActivity.binding.adViewContainer.getVisibility());
    }

    @Test
    public void subscriberAtStartGetsNeitherOfferNorBannerAndThePremiumButtonOpensTheStoreSubscriptionPage() throws Exception {
        // This purchase is added before launch already acknowledged, so the user counts as a
        // subscriber from the start.
        c_2.testPurchases.add(purchase(1, true));
        MainActivity main = startMain();
        await(() -> DataHolder.productManager.products.getValue() != null);
        idle();

        // The intent Splash built for MainActivity carries billingClientViewModel true. Nothing
        // else is started, no BillingDialog is among the shown dialogs, and the premium state is
        // already in place.
        assertTrue(main.getIntent().getBooleanExtra("billingClientViewModel", false));
        assertNull(shadowOf(main).getNextStartedActivity());
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertFalse(shown instanceof BillingDialog);
        assertTrue(StickerState.isLoading);
        assertFalse(InterstitialAdManager.adsEnabled);
        assertEquals(View.GONE, MainActivity.binding.adViewContainer.getVisibility());

        // For a subscriber the button opens the subscriptions page with sku premium_subscription
        // and the app's package as a VIEW intent.
        MainActivity.binding.subcriciones.performClick();
        Intent[] page = new Intent[1];
        await(() -> (page[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, page[0].getAction());
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_subscription"
                + "&package=" + app.getPackageName(), page[0].getDataString());
    }

    @Test
    public void unpaidUserOpensTwoPacksADayThenGetsTheOffer() throws Exception {
        // After the offer is closed, the menu dialog opens the "gatitos" pack three times. Opens 1
        // and 2 start ListStickersView; the third shows a BillingDialog and starts nothing.
        MainActivity main = startMain();
        shownOffer().findViewById(R.id.billing_close).performClick();
        idle();

        for (int open = 1; open <= 3; open++) {
            MainActivity.binding.menu.performClick();
            idle();
            StickerDialog addPack = (StickerDialog) ShadowDialog.getLatestDialog();
            ((EditText) addPack.findViewById(R.id.texto)).setText("gatitos");
            addPack.findViewById(R.id.topost).performClick();
            if (open < 3) {
                Intent[] next = new Intent[1];
                await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
                assertEquals(ListStickersView.class.getName(), next[0].getComponent().getClassName());
            } else {
                await(() -> ShadowDialog.getLatestDialog() instanceof BillingDialog);
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
                assertNull(shadowOf(main).getNextStartedActivity());
            }
        }
    }

    /** Buys the offer with a purchase the store now holds, in the given purchaseState; the store's flow answers. */
    private static void buy(MainActivity main, BillingDialog dialog, int state) throws Exception {
        // The added purchase is unacknowledged. Clicking buy closes the dialog and starts
        // ProxyBillingActivity, which is built from that exact intent so the flow's answer reaches
        // the app.
        c_2.testPurchases.add(purchase(state, false));
        dialog.findViewById(R.id.billing_buy).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent flow = shadowOf(main).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), flow.getComponent().getClassName());
        Robolectric.buildActivity(ProxyBillingActivity.class, flow).setup();
    }

    private static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // For example, state 4 gives "purchaseToken":"token-4" and "purchaseState":4, with
        // "acknowledged" taken from the argument.
        return new Purchase("{\"productId\":\"premium_subscription\",\"purchaseToken\":\"token-" + state + "\","
                + "\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}", "signature");
    }

    private MainActivity startMain() throws Exception {
        // MainActivity is built from the intent Splash actually started, so any extras Splash sets
        // reach it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Splash.class);
        Splash splash = start(Splash.class, launch);
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return start(MainActivity.class, next[0]);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so tearDown still handles it if setup throws.
        started.add(controller);
        return controller.setup().get();
    }

    private BillingDialog shownOffer() throws Exception {
        // Waits until the latest dialog is a BillingDialog that is showing; its texts must include
        // "Premium".
        await(() -> ShadowDialog.getLatestDialog() instanceof BillingDialog && ShadowDialog.getLatestDialog().isShowing());
        BillingDialog dialog = (BillingDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Premium"));
        return dialog;
    }

    /**
     * Compares the compositions by identity with the one LottieCompositionCache holds under
     * "asset_" plus the name, e.g. "asset_premium.json". It is true only when that cached asset is
     * the one set on the icon.
     */
    private static boolean premiumIcon(String asset) {
        LottieAnimationView icon = MainActivity.binding.subcriciones;
        return icon.getComposition() != null
                && icon.getComposition() == LottieCompositionCache.getInstance().get("asset_" + asset);
    }

    /**
     * Walks depth-first and keeps every TextView's text, including empty ones and those in hidden
     * views. Each call builds its own list and merges in the lists of its children.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
