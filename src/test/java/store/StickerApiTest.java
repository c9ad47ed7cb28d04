/*
 * Checks the Category, StickerPack and PackRequest models and StickerApi against the local servers
 * that StandInServers runs, comparing results with the set JSON and image files in those servers'
 * data directory. Before each test, setUp points StickerApi at those servers through Host.prepare
 * and empties the shared sticker cache. The tests cover the backend's category lists, loading
 * sticker bitmaps into the cache, how an unknown set is reported, and registering a linked pack
 * with the backend.
 */
package store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import app.share.StickerApi;
import app.share.StickerUtils;
import app.stickers.ui2.PackInstallRunnable;
import app.stickers.ui2.StickerSetLoader;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import model.Category;
import model.PackRequest;
import model.StickerPack;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import servers.StandInServers;
import testing.Host;

/** Issue 5: the models and StickerApi against the Telegram and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class StickerApiTest {
    private String base;
    /**
     * Root of the servers' files: set JSON under telegram/sets and image bytes under
     * telegram/files.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        base = Host.prepare();
        data = StandInServers.defaultDataDir();
        // The cache belongs to a singleton, so it outlives each test; without clearing it, a strip
        // left over from an earlier test could satisfy the polling loop at once.
        StickerUtils.INSTANCE.getStickerCache().clear();
    }

    /** The served set's result object, read from the stand-in's data. */
    private JSONObject servedSet(String name) throws Exception {
        // One JSON file per set name, so the name masks2 reads telegram/sets/masks2.json.
        File file = new File(data, "telegram/sets/" + name + ".json");
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The image the model's URL must lead to: the set's thumb, else its first sticker's. */
    private void assertImage(JSONObject set, String url) throws Exception {
        // A set-level thumb wins; the first sticker's thumb is used only when the set has none.
        String thumb = set.has("thumb") ? set.getJSONObject("thumb").getString("file_id")
                : set.getJSONArray("stickers").getJSONObject(0).getJSONObject("thumb").getString("file_id");
        // The trailing dot stops a longer file_id that shares this prefix from matching.
        assertTrue(url, url.startsWith(base + "/file/botYOUR_BOT_TOKEN/" + thumb + "."));
        // The URL's last path segment names the served file, and the downloaded bytes must equal
        // that file exactly.
        File served = new File(data, "telegram/files/" + url.substring(url.lastIndexOf('/') + 1));
        assertArrayEquals(Files.readAllBytes(served.toPath()), download(url));
    }

    @Test
    public void backendListsBuildCategoriesAndPacksOfTheServedSets() throws Exception {
        int packs = 0;
        for (String list : new String[]{"/categories", "/featured"}) {
            JSONArray categories = new JSONArray(StickerApi.get(StickerApi.backendBase + list));
            for (int i = 0; i < categories.length(); i++) {
                JSONObject json = categories.getJSONObject(i);
                Category category = new Category(json);
                // The packs field is a JSON array encoded as a string, so it is parsed a second
                // time.
                JSONArray packList = new JSONArray(json.getString("packs"));
                assertEquals(json.getString("categoria"), category.getCategoryName());
                assertEquals(packList.getJSONObject(0).getInt("idpack"), category.getPackId());
                assertTrue(category.getLoaded());
                // No url_icon: the icon is the first pack's set image.
                assertImage(servedSet(packList.getJSONObject(0).getString("url_telegram").replaceAll(".*/", "")), category.getIconUrl());
                // p and packs advance together, so packs ends as the total over both lists.
                for (int p = 0; p < packList.length(); p++, packs++) {
                    StickerPack pack = new StickerPack(packList.getJSONObject(p));
                    JSONObject set = servedSet(pack.getName());
                    JSONObject first = set.getJSONArray("stickers").getJSONObject(0);
                    assertTrue(pack.getFetched());
                    assertEquals(set.getString("title"), pack.getTitle());
                    // The expected flag comes from the first sticker alone, which counts if it is
                    // either animated or video.
                    assertEquals(first.getBoolean("is_animated") || first.getBoolean("is_video"), pack.getAnimated());
                    assertImage(set, pack.getImageUrl());
                }
            }
        }
        assertTrue(packs >= 4);
        // A tg:// link names the set after "set=".
        StickerPack linked = new StickerPack("tg://addstickers?set=estrellas");
        assertEquals("Estrellas animadas", linked.getTitle());
        assertTrue(linked.getAnimated());
    }

    /** The startup job: StickerSetLoader downloads set masks<n> into the editor's strip n. */
    @Test
    public void stickerImagesDownloadThroughStickerApi() throws Exception {
        new StickerSetLoader(2).run();
        int expected = servedSet("masks2").getJSONArray("stickers").length();
        // Polls every 20 ms for up to 5 s, stopping early only once strip 2 holds one bitmap per
        // sticker in masks2.
        long end = System.currentTimeMillis() + 5_000;
        List<Bitmap> strip = null;
        while (System.currentTimeMillis() < end) {
            // Locks the cache object while reading, so the read cannot overlap any writer that
            // locks the same object.
            synchronized (StickerUtils.INSTANCE.getStickerCache()) {
                strip = StickerUtils.INSTANCE.getStickerCache().get(2);
                if (strip != null && strip.size() == expected) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        assertNotNull(strip);
        assertEquals(expected, strip.size());
        for (Bitmap bitmap : strip) {
            assertTrue(bitmap.getWidth() > 0 && bitmap.getHeight() > 0);
        }
    }

    @Test
    public void unknownSetIsAFailedFetch() throws Exception {
        assertNull(StickerApi.getStickerSet("https://t.me/addstickers/no_such_set"));
        // The JSON itself is read, so loaded is true, but the set it names cannot be fetched, so
        // fetched is false and there is no image URL.
        StickerPack listed = new StickerPack(new JSONObject()
                .put("idpack", 7).put("url_telegram", "https://t.me/addstickers/no_such_set")
                .put("instalaciones_telegram", 1).put("instalaciones_whatsapp", 1));
        assertFalse(listed.getFetched());
        assertTrue(listed.getLoaded());
        assertNull(listed.getImageUrl());
        assertFalse(new StickerPack("tg://addstickers?set=no_such_set").getFetched());
        // The category's only pack names an unknown set and there is no url_icon, so there is no
        // icon URL.
        Category category = new Category(new JSONObject().put("id", 9).put("categoria", "X")
                .put("packs", new JSONArray().put(new JSONObject().put("idpack", 7)
                        .put("url_telegram", "https://t.me/addstickers/no_such_set")
                        .put("instalaciones_telegram", 1).put("instalaciones_whatsapp", 1)).toString()));
        assertNull(category.getIconUrl());
        PackRequest request = new PackRequest("no_such_set");
        assertFalse(request.valid);
        assertFalse(request.added);
    }

    /** The t.me/tg link's install: a valid set the backend doesn't list yet is registered with it. */
    @Test
    public void linkInstallRegistersThePackWithTheBackend() throws Exception {
        // Removing masks3 first keeps the test repeatable; otherwise added could already be true
        // from an earlier test.
        StandInServers.addedPacks.remove("masks3");
        PackRequest request = new PackRequest("masks3");
        assertTrue(request.valid);
        assertFalse(request.added);
        new PackInstallRunnable(request, 1).run();
        // A fresh request for the same name reports it added, showing the backend recorded the
        // install.
        assertTrue(new PackRequest("masks3").added);
    }
}
