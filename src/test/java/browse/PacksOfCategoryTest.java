/*
 * Opens the pack list of the first category from the server's /categories feed. The tests check
 * the rows and which pack is marked as a subscription. A free pack must open its sticker grid,
 * while both the locked pack and the trailing "more packs" slot raise the billing dialog. The
 * share, report and back buttons are checked too. setUp connects the shared BillingManager to a
 * new BillingClient, clears the test purchases, builds the activity, waits for two pack rows and
 * lays the list out at 1080x5000. row and packRows count only Pack elements, skipping any other
 * element type in the adapter.
 */
package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;
import static testing.Host.idle;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.share.StickerState;
import billing.BillingManager;
import billing.dialog.BillingDialog;
import category.StickerPackAdapter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.c_2;
import data.DataHolder;
import java.net.URL;
import java.util.Scanner;
import model.Category;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListStickersView;
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity;
import testing.Host;

/** The packs of a category (Animales: gatitos is its one subscription pack, frutas is free). */
@RunWith(RobolectricTestRunner.class)
public class PacksOfCategoryTest {
    /**
     * Set in setUp for each test; list is the activity's recycler_view, already laid out.
     */
    private ListaPacksVistaActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        String base = Host.prepare();
        // Both static flags are reset so no loading state or purchase from another test carries
        // over.
        StickerState.isLoading = false;
        c_2.testPurchases.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Billing as the splash connects it: the products the premium dialog offers.
        BillingManager billing = DataHolder.productManager;
        // The client is rebuilt on the shared DataHolder manager, with that manager's own
        // purchases listener, before connect.
        billing.billingClient = BillingClient.newBuilder(app)
                .setListener(billing.purchasesUpdatedListener).enablePendingPurchases().build();
        billing.connect();
        // The \A delimiter makes next() return the whole response body; element 0 of the JSON
        // array is Animales.
        String json = new Scanner(new URL(base + "/categories").openStream(), "UTF-8").useDelimiter("\\A").next();
        Category animales = new Category(new JSONArray(json).getJSONObject(0));

        activity = Robolectric.buildActivity(ListaPacksVistaActivity.class,
                new Intent(app, ListaPacksVistaActivity.class).putExtra("Categoria", animales)).setup().visible().get();
        list = activity.findViewById(R.id.recycler_view);
        StickerPackAdapter adapter = (StickerPackAdapter) list.getAdapter();
        // Waits for at least two pack rows, then asserts exactly two, so an extra pack would fail
        // here.
        await(() -> packRows(adapter) >= 2);
        assertEquals("both packs loaded", 2, packRows(adapter));
        // Layout at 1080x5000 so row() and the "more packs" lookup find a bound holder at every
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    @Test
    public void freePackOpensItsStickersAndPremiumPackPromptsUnpaidUser() {
        assertEquals("Animales", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        View gatitos = row(0);
        View frutas = row(1);
        assertEquals("Gatitos", ((TextView) gatitos.findViewById(R.id.nombre)).getText().toString());
        assertEquals(View.VISIBLE, gatitos.findViewById(R.id.subcriciones).getVisibility());
        assertEquals(View.GONE, frutas.findViewById(R.id.subcriciones).getVisibility());

        // The frutas button opens ListStickersView with idPack 12, titulo Frutas and nombre
        // frutas, the same extras PackStickersTest's open builds.
        frutas.findViewById(R.id.pulsador).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListStickersView.class.getName(), open.getComponent().getClassName());
        assertEquals(12, open.getIntExtra("idPack", 0));
        assertEquals("Frutas", open.getStringExtra("titulo"));
        assertEquals("frutas", open.getStringExtra("nombre"));

        // The subscription pack starts no activity and shows a BillingDialog instead.
        gatitos.findViewById(R.id.pulsador).performClick();
        idle();
        assertNull("a locked pack does not open", shadowOf(activity).getNextStartedActivity());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BillingDialog);
        assertTrue(prompt.isShowing());
        prompt.dismiss();

        // The list opens with a subscription pack, so its "more packs" slot closes it: the same prompt.
        StickerPackAdapter adapter = (StickerPackAdapter) list.getAdapter();
        // The position equal to the element count is one past the last element: the extra slot
        // that holds the mas_ads button.
        list.findViewHolderForAdapterPosition(adapter.getElements().size()).itemView.findViewById(R.id.mas_ads).performClick();
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != prompt && again instanceof BillingDialog && again.isShowing());
    }

    @Test
    public void shareReportAndBackReachTheirResults() {
        activity.findViewById(R.id.compartir).performClick();
        // Sharing the app goes through a chooser whose inner intent carries a store details link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        // Reporting frutas builds an email to the app's own address whose text contains the pack
        // id 12 and its addstickers link.
        row(1).findViewById(R.id.report).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        assertEquals(activity.getString(R.string.email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("12") && text.contains("https://t.me/addstickers/frutas"));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.atras).performClick();
        assertTrue(activity.isFinishing());
    }

    private View row(int packIndex) {
        StickerPackAdapter adapter = (StickerPackAdapter) list.getAdapter();
        int seen = 0;
        for (int pos = 0; pos < adapter.getElements().size(); pos++) {
            // seen++ compares before it increments, so the first Pack element matches index 0; for
            // example, index 1 skips gatitos and returns frutas's row.
            if (adapter.getElements().get(pos).getTipo() == StickerPackAdapter.Pack && seen++ == packIndex) {
                return list.findViewHolderForAdapterPosition(pos).itemView;
            }
        }
        // Reached only when the list has fewer Pack elements than packIndex + 1.
        throw new AssertionError("no pack row " + packIndex);
    }

    private static int packRows(StickerPackAdapter adapter) {
        // Counts only Pack elements, so other element types such as the "more packs" slot never
        // inflate setUp's wait.
        int n = 0;
        for (StickerPackAdapter.Element e : adapter.getElements()) {
            if (e.getTipo() == StickerPackAdapter.Pack) n++;
        }
        return n;
    }
}
