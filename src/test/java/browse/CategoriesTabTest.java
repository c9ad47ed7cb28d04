/*
 * Robolectric checks of the main screen's categories tab. The first test seeds the app's
 * preferences, launches MainActivity, waits for three categories to load and lays out the list. It
 * then checks the new badge in each cell, the badge's reset on rebinding, and that a tap opens the
 * pack list and records the category as seen. The second test parses each of the ten loading
 * animations from assets.
 */
package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Host.await;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import category.CategoriesFragment;
import com.airbnb.lottie.LottieCompositionFactory;
import category.CategoryAdapter;
import model.Category;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sticker.wastickerapps.animated.R;
import sticker.wastickerspps.animated.vistalistastickers.ListaPacksVistaActivity;
import sticker.wastickerspps.animated.vistaprincipal.MainActivity;
import testing.Host;

/** The categories tab of the main screen, filled from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTabTest {

    @Before
    public void setUp() throws Exception {
        // CategoryAdapter's list lives in a companion object and outlives each test. It is emptied
        // first, or categories left from earlier runs would change the counts.
        Host.prepare();
        CategoryAdapter.Companion.getCategories().clear();
    }

    @Test
    public void tabFillsWithNewBadgesAndTapOpensPacks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same preferences file, named after the package, that the tab reads and writes.
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        // Animales (first pack 11) last seen at 5: new; Comida (12) seen at 12: not new; Animados never seen.
        prefs.edit().putInt("Animales", 5).putInt("Comida", 12).commit();

        // setup and visible take the activity through resume and attach its window, so the
        // fragments exist and have views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).setup().visible().get();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only the CategoriesFragment's list is kept; list stays null if no such fragment is
            // found.
            if (f instanceof CategoriesFragment) list = f.requireView().findViewById(R.id.recycler_view);
        }
        // Loading runs off the test thread, so await polls until three categories are loaded. The
        // assertion after it fails if the wait gave up first.
        await(() -> loaded(3));
        assertTrue("three categories loaded", loaded(3));
        // An explicit measure and layout at 1080x4000 makes the list create holders for rows 0 to
        // 2; without it, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        assertEquals("Animales", text(list, 0, R.id.nombre));
        assertEquals(View.VISIBLE, cell(list, 0).findViewById(R.id.nuevo).getVisibility());
        assertEquals(View.GONE, cell(list, 1).findViewById(R.id.nuevo).getVisibility());
        assertEquals(View.GONE, cell(list, 2).findViewById(R.id.nuevo).getVisibility());
        // Reading with a default of 0 tells a key written during binding apart from one that was
        // never stored.
        assertEquals("first sight stores the pack id", 13, prefs.getInt("Animados", 0));
        // Scrolling binds a cell that showed the badge to a category that is not new: the badge goes.
        RecyclerView.ViewHolder reused = list.findViewHolderForAdapterPosition(0);
        // Calling onBindViewHolder directly reuses row 0's holder without any scrolling.
        list.getAdapter().onBindViewHolder(reused, 1);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.nuevo).getVisibility());
        // Row 0 is bound back so that the click below lands on Animales and not on Comida.
        list.getAdapter().onBindViewHolder(reused, 0);

        cell(list, 0).findViewById(R.id.pulsador).performClick();
        // Robolectric records the started intent instead of launching it, so its component and
        // extras can be read here.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListaPacksVistaActivity.class.getName(), next.getComponent().getClassName());
        Category sent = (Category) next.getSerializableExtra("Categoria");
        assertEquals("Animales", sent.getCategoryName());
        // Animales carries one premium pack, passed through the serializable Category extra.
        assertEquals(1, sent.getNumPremiumStickers());
        assertEquals("seen: the badge clears", View.GONE, cell(list, 0).findViewById(R.id.nuevo).getVisibility());
        // The tap stored Animales' first pack id, 11, over the seeded 5, which is why the badge
        // cleared.
        assertEquals(11, prefs.getInt("Animales", 0));
    }

    @Test
    public void everyLoadingAnimationParses() {
        // Loading cells and dialogs pick one of the ten at random; a bad one throws in the view.
        for (int i = 0; i < 10; i++) {
            // fromAssetSync returns a result whose value is null when parsing failed, so a
            // non-null value means the file parsed.
            assertNotNull("loading" + i, LottieCompositionFactory.fromAssetSync(
                    RuntimeEnvironment.getApplication(), "loading" + i + ".json").getValue());
        }
    }

    private static boolean loaded(int n) {
        // Counts the categories flagged as loaded. The check needs equality, so a fourth loaded
        // category would also fail it.
        java.util.List<Category> all = CategoryAdapter.Companion.getCategories();
        int count = 0;
        for (Category c : all) {
            if (c.getLoaded()) count++;
        }
        return count == n;
    }

    private static View cell(RecyclerView list, int position) {
        // Throws NullPointerException when the row has no holder, for example before layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) cell(list, position).findViewById(id)).getText().toString();
    }
}
