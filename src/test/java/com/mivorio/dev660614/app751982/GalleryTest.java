/*
 * Drives the photo grid under Robolectric, with a provider registered for the MediaStore authority
 * and a wallpaper shadow in place. Before each test the grid starts fresh and the main looper is
 * idled. The tests check the title, the loaded thumbnails and the analytics log, the intent a tap
 * starts, the share item, and the wallpaper item: unique copy names with media rows, the direct
 * fallback without a chooser, and the storage permission with and without a rationale.
 */
package com.mivorio.dev660614.app751982;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The grid: start, opening a photo, and the long-press wallpaper and share actions.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowWallpaperService.class)
public class GalleryTest {
    /**
     * Asset folder of the gallery's photos; FileAssetProviderTest builds its Uris from it as well.
     */
    static final String PHOTOS = "Gallery130395/gallery_751982_660614_130395/";
    private final Application app = RuntimeEnvironment.getApplication();
    private MediaStoreProvider mediaStore;
    private Gallery130395 grid;

    @Before
    public void setUp() {
        // Registered under MediaStore.AUTHORITY so that the app's media inserts reach this
        // provider, whose paths list the tests read.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        grid = Robolectric.buildActivity(Gallery130395.class).setup().get();
        // Lets the work posted during setup finish before any test looks at the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Selects the long-press item of a group (1 wallpaper, 3 share) on a thumbnail. */
    static boolean longPress(android.app.Activity activity, View view, int group) {
        // The view fills a fresh menu through its own context menu creation. The first item whose
        // group matches goes to the activity, as a real long-press selection would.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getGroupId() == group) {
                return activity.onContextItemSelected(item);
            }
        }
        throw new AssertionError("no item of group " + group);
    }

    private View thumbnail(int position) {
        android.support.v7.widget.RecyclerView recycler = grid.findViewById(R.id.recycler);
        // Only positions that are currently bound have a view holder; the tests use only the first
        // four.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the bitmap loader's worker deliver, for five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms; on timeout it returns quietly, and the caller's assertions
        // report the failure.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static byte[] asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void startShowsThumbnailsAndLogsTheLaunch() throws Exception {
        for (int i = 0; i < 4; i++) {
            ImageView image = thumbnail(i).findViewById(R.id.thumbnail);
            waitFor(() -> image.getDrawable() != null);
        }
        assertEquals("Wallpapers", grid.getTitle().toString());
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) thumbnail(i).findViewById(R.id.thumbnail)).getDrawable());
        }
        String log = ShadowLog.getLogsForTag("Analytics").toString();
        assertTrue(log, log.contains("app_launch"));
        assertTrue(log, log.contains("page_view") && log.contains("activity_type=Photo Index"));
    }

    @Test
    public void tapOpensTheViewerAtThatPhoto() {
        thumbnail(2).performClick();
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(Gallery130395_Content.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as position 0.
        assertEquals(2, started.getIntExtra("index_position", -1));
    }

    @Test
    public void wallpaperCopiesUnderUniqueNamesAndOffersTheMediaStoreRow() throws Exception {
        // Granted up front, so the long-press goes straight to saving instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Ayo & Teo Wallpapers");
        // Two presses on the same thumbnail. The first saves wallpaper.jpg and gets media row 1;
        // the second finds that name taken, saves wallpaper1.jpg and gets row 2.
        for (int n = 1; n <= 2; n++) {
            assertTrue(longPress(grid, thumbnail(1), 1));
            Intent chooser = shadowOf(grid).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertEquals(Uri.parse("content://media/external/images/media/" + n), attach.getData());
        }
        File first = new File(folder, "wallpaper.jpg");
        File second = new File(folder, "wallpaper1.jpg");
        // Position 1 holds photo_2.jpg, so the saved copy must match that asset byte for byte.
        assertArrayEquals(asset(PHOTOS + "photo_2.jpg"), Files.readAllBytes(first.toPath()));
        assertTrue(second.exists());
        // Index 1 is the second insert, which must point at the renamed copy.
        assertEquals(second.getAbsolutePath(), mediaStore.paths.get(1));
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetDirectly() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, Robolectric throws when no activity resolves an intent, so the
        // chooser cannot start and the app must fall back.
        shadowOf(app).checkActivities(true);
        // Cleared so that the width check sees only the bitmap this press set.
        ShadowWallpaperService.wallpaper = null;
        longPress(grid, thumbnail(0), 1);
        // Runs the work posted to the main thread before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(360, ShadowWallpaperService.wallpaper.getWidth());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperWaitsForThePermission() {
        longPress(grid, thumbnail(0), 1);
        // Without the permission, the press only requests it, under request code 2.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        shadowOf(grid).getNextStartedActivity();
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing; the same request, once granted, resumes the save and opens the
        // chooser.
        assertNull(shadowOf(grid).getNextStartedActivity());
        grid.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(grid).getNextStartedActivity().getAction());
    }

    @Test
    public void rationaleAsksBeforeRequesting() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        longPress(grid, thumbnail(0), 1);
        // When a rationale is due, the dialog comes first and no request is made yet.
        assertNull(shadowOf(grid).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(grid.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage());
        // Confirming the dialog and then idling makes the request, again under code 2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shareOffersTheProviderUri() {
        // Group 3 is share; position 3 holds photo_4.jpg, which must go out as the provider's Uri.
        longPress(grid, thumbnail(3), 3);
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.mivorio.dev660614.app751982.provider.FileAssetProvider/"
                + PHOTOS + "photo_4.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
