/*
 * Publishes numbered sticker packs and their images through a content provider, building every
 * pack from the shared list StickerNames.names in blocks of 29 names taken by position. onCreate
 * must run first: it registers the URI patterns in the static uriMatcher, and query and getType
 * then dispatch on the matched code. query returns pack metadata from getStickerPackInfo or a
 * pack's sticker file names, and openAssetFile serves the image bytes. Those come from the app
 * assets for two fixed names and otherwise from the stickers folder under the files directory,
 * where large static images are re-encoded in place first.
 */
package sticker.wastickerspps.animated.Provider;

import ae.StickerNames;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jd.AssetCopier;

public class Provider extends ContentProvider {

    /**
     * onCreate throws IllegalStateException unless this starts with the package name; the MIME
     * strings in getType embed the same text.
     */
    private static final String AUTHORITY = "sticker.wastickerapps.animated.stickercontentprovider";
    private static final String IMAGE_DIR = "stickers";
    private static final String IMAGES_ASSET_STRING = "stickers_asset";
    /**
     * Codes returned by uriMatcher.match; the values only need to be distinct.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 5;
    private static final int STICKERS_FILE = 4;
    private static final Uri CONTENT_URI = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("metadata").build();
    /**
     * Static, so it is shared by every instance and filled in onCreate; before that every match is
     * NO_MATCH, so query and getType throw IllegalArgumentException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // The copier runs on its own thread and onCreate does not wait for it, so early
        // openAssetFile calls may not find their file yet.
        Thread thread = new Thread(new jd.AssetCopier(context));
        thread.start();

        if (!AUTHORITY.startsWith(getContext().getPackageName())) {
            throw new IllegalStateException("your authority (" + AUTHORITY + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }
        uriMatcher.addURI(AUTHORITY, "metadata", METADATA);
        // The * matches one segment, so metadata/3 maps to METADATA_SINGLE and stickers/3 to
        // STICKERS.
        uriMatcher.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE);
        uriMatcher.addURI(AUTHORITY, IMAGE_DIR + "/*", STICKERS);
        uriMatcher.addURI(AUTHORITY, IMAGES_ASSET_STRING + "/" + "sticker.webp", STICKERS_ASSET);


        // One pattern per name, with a path built from the absolute files directory; these codes
        // reach only getType, because query has no branch for them.
        for (String str : StickerNames.names) {
            uriMatcher.addURI(AUTHORITY, this.getContext().getFilesDir() + "/" + IMAGE_DIR + "/" + str, STICKERS_FILE);
        }
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Only the three metadata and sticker-list codes are handled; the file and asset codes
        // fall through to the exception.
        final int code = uriMatcher.match(uri);
        if (code == METADATA) {
            return getStickerPackInfo(uri, true);
        } else if (code == METADATA_SINGLE) {
            return getStickerPackInfo(uri, false);
        } else if (code == STICKERS) {
            String packName = uri.getLastPathSegment();
            // A segment that isn't a number throws NumberFormatException to the caller.
            int index = Integer.parseInt(packName);
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // Pack index selects a 29-name block: with 60 names, index 2 starts at 29 and adds
            // names 29 to 57; the loop also stops at the end of the list.
            int j = 29 * (index - 1);
            for (; j < StickerNames.names.size() && matrixCursor.getCount() < 29; j++) {
                // The emoji column is always the empty string, since an empty list is joined.
                matrixCursor.addRow(new Object[]{StickerNames.names.get(j), TextUtils.join(",", new ArrayList())});
            }

            // append telegram.webp and pad the pack to at least three stickers
            matrixCursor.addRow(new Object[]{"telegram.webp", TextUtils.join(",", new ArrayList())});
            // With 60 names, index 3 yields names 58 and 59 plus telegram.webp, three rows and no
            // padding. An index past the last pack yields only telegram.webp, padded twice to
            // three identical rows.
            if(matrixCursor.getCount()<2)
            {
                matrixCursor.addRow(new Object[]{"telegram.webp", TextUtils.join(",", new ArrayList())});


            }
            if(matrixCursor.getCount()<3)
            {
                matrixCursor.addRow(new Object[]{"telegram.webp", TextUtils.join(",", new ArrayList())});

            }


            // Lets observers of this URI be told of changes through the content resolver.
            matrixCursor.setNotificationUri(getContext().getContentResolver(), uri);

            return matrixCursor;
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);

        }
    }


    // one pack per 29 stickers, identified by its 1-based number
    public final Cursor getStickerPackInfo(@NonNull Uri uri, boolean forAllStickerPacks) {
        String pkgName = getContext().getPackageName();


        // Built from the package name, so every pack row points at this app's store page.
        final String openLinkInPlayStore = "https://play.google.com/store/apps/details?id=" + pkgName;
        // Both branches fill each of these columns, so rows from METADATA and METADATA_SINGLE have
        // the same shape.
        final MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers"});
        if (forAllStickerPacks) {
            // The pack count is size/29 rounded up. With 60 names that gives 3 packs (29, 29, 2),
            // with 58 names 2.
            for (int i = 1; i <= (StickerNames.names.size() + 28) / 29; i++) {

                String name = "TEStickers " + i;

                String publisher = "TEStickers";

                // Rows differ only in identifier and name; the icon sticker.webp is served from
                // assets by openAssetFile.
                cursor.newRow()
                        .add("sticker_pack_identifier", i)
                        .add("sticker_pack_name", name)
                        .add("sticker_pack_publisher", publisher)
                        .add("sticker_pack_icon", "sticker.webp")
                        .add("android_play_store_link", openLinkInPlayStore)
                        .add("ios_app_download_link", "")
                        .add("sticker_pack_publisher_email", "")
                        .add("sticker_pack_publisher_website", "")
                        .add("sticker_pack_privacy_policy_website", "")
                        .add("sticker_pack_license_agreement_website", "")
                        .add("image_data_version", 1)
                        .add("whatsapp_will_not_cache_stickers", 1);
            }
        } else {
            // The identifier is taken as given and not checked against the pack count, so
            // metadata/99 still yields a row.
            int ind = Integer.parseInt(uri.getLastPathSegment());
            String publisher = "TEStickers";
            String name = "TEStickers " + ind;
            cursor.newRow()
                    .add("sticker_pack_identifier", ind)
                    .add("sticker_pack_name", name)
                    .add("sticker_pack_publisher", publisher)
                    .add("sticker_pack_icon", "sticker.webp")
                    .add("android_play_store_link", openLinkInPlayStore)
                    .add("ios_app_download_link", "")
                    .add("sticker_pack_publisher_email", "")
                    .add("sticker_pack_publisher_website", "")
                    .add("sticker_pack_privacy_policy_website", "")
                    .add("sticker_pack_license_agreement_website", "")
                    .add("image_data_version", 1)
                    .add("whatsapp_will_not_cache_stickers", 1);
        }

        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        // The provider is read-only: delete, insert and update all throw.
        throw new UnsupportedOperationException("Not supported");

    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Directory types for multi-row cursors, an item type for one pack, and image/webp for the
        // two file codes.
        switch (uriMatcher.match(uri)) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd.sticker.wastickerapps.animated.stickercontentprovider.metadata";
            case METADATA_SINGLE:
                return "vnd.android.cursor.item/vnd.sticker.wastickerapps.animated.stickercontentprovider.metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd.sticker.wastickerapps.animated.stickercontentprovider.stickers";
            case STICKERS_FILE:
                return "image/webp";
            case STICKERS_ASSET:
                return "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }

    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) {

        // here i used uri path to determine which file the request wants.

        List<String> segs = uri.getPathSegments();
        // Only the last segment decides the file, so any path ending in sticker.webp or
        // telegram.webp reads the asset, whatever its directory.
        String q = segs.get(segs.size() - 1);
        if (q.equals("sticker.webp") || q.equals("telegram.webp")) {

            AssetManager am = getContext().getAssets();

            try {
                // On IOException, which includes an asset missing or not openable as a descriptor,
                // the error is logged and null is returned.
                return am.openFd(q);
            } catch (IOException e) {
                Log.e(getContext().getPackageName(), "IOException when getting asset file, uri:" + uri, e);
                return null;
            }
        }

        // a decoded segment must not leave the stickers directory
        if (q.contains("/") || q.equals("..")) {
            // Null tells the caller no file is available, the same as for a missing file.
            return null;
        }

        ParcelFileDescriptor pfd = null;
        try {
            // A missing file throws FileNotFoundException when its header is read, which ends in a
            // null result.
            File f = new File(getContext().getFilesDir() + "/stickers/" + q);
            // Size in whole KB, rounded down: 102399 bytes gives 99 and skips re-encoding, while
            // 102400 gives 100 and enters the loop.
            String sizeInKb = String.valueOf(f.length() / 1024L);
            int size = Integer.parseInt(sizeInKb);
            // An animated webp (VP8X header with the animation flag) decodes to its first frame only,
            // so it is served as it is.
            boolean animated = false;
            try (FileInputStream in = new FileInputStream(f)) {
                byte[] head = new byte[21];
                // A file shorter than 21 bytes gives a short read and counts as not animated.
                animated = in.read(head) == 21 && new String(head, 12, 4, "US-ASCII").equals("VP8X") && (head[20] & 2) != 0;
            }
            // re-encode as webp while the file is 100 KB or larger
            while (size >= 100 && !animated) {

                // Decodes the whole image into memory; the loop repeats this on each pass.
                Bitmap bmp = BitmapFactory.decodeFile(f.getPath());
                // a file that doesn't decode (partly copied, or no image) is served as it is
                if (bmp == null) {
                    break;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                //Compression method can be changed to PNG also
                bmp.compress(Bitmap.CompressFormat.WEBP, 90, baos);
                byte[] bitmapdata = baos.toByteArray();

                //write the compressed bitmap at the destination specified by filename.
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
                sizeInKb = String.valueOf(f.length() / 1024L);
                int newSize = Integer.parseInt(sizeInKb);
                // stop once re-encoding no longer shrinks the file
                if (newSize >= size) {
                    break;
                }
                size = newSize;
            }

            // Opened only after any rewrite, so the descriptor sees the final bytes.
            pfd = ParcelFileDescriptor.open(new File(getContext().getFilesDir() + "/stickers/" + q), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (
                FileNotFoundException e) {
            // Both catches leave pfd null, which yields a null result below.
            e.printStackTrace();
        } catch (
                IOException e) {
            e.printStackTrace();
        }
        if (pfd != null) {
            // Length -1 is UNKNOWN_LENGTH, so the descriptor covers the whole file from offset 0.
            return new AssetFileDescriptor(pfd, 0, -1);
        } else {
            return null;
        }
    }


    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        // Updates are refused like inserts and deletes.
        throw new UnsupportedOperationException("Not supported");
    }
}
