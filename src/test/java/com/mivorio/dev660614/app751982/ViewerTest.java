/*
 * Tests Gallery130395_Content, the photo viewer, by opening it through ActivityController at a
 * given index and reading the pages its pager adapter gives. Menu and long-press actions are
 * checked through the intents that the activity starts. Captions visibility is checked before and
 * after recreation. The wallpaper action needs MediaStoreProvider registered under the media
 * authority and write permission granted.
 */
package com.mivorio.dev660614.app751982;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The viewer: paging, its menu and long-press actions, Up, and the captions state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewerTest {
    /**
     * Shared photos are offered as this provider prefix followed by the asset path.
     */
    private static final String PROVIDER = "content://com.mivorio.dev660614.app751982.provider.FileAssetProvider/";

    private static ActivityController<Gallery130395_Content> open(int index, Bundle saved) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery130395_Content.class)
                .putExtra("index_position", index);
        ActivityController<Gallery130395_Content> controller =
                Robolectric.buildActivity(Gallery130395_Content.class, intent);
        // The index_position extra picks the starting photo, and the same saved bundle goes to
        // create and postCreate; idling then runs the work posted during start-up.
        controller.create(saved).start().postCreate(saved).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View page(Gallery130395_Content viewer, int index) {
        // Takes the page's view from the fragment that the adapter gives for that position.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, index)).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent sharedPhoto(Gallery130395_Content viewer) {
        // The next started activity is the share chooser, and the photo's send intent rides inside
        // it.
        return shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensAtThePhotoAndSwipes() throws Exception {
        Gallery130395_Content viewer = open(2, null).get();
        // Index 2 opens the third photo, titled Blue; its image comes from a background load,
        // hence the wait.
        assertEquals(2, viewer.pager.getCurrentItem());
        View page = page(viewer, 2);
        assertEquals("Blue", text(page, R.id.title));
        assertEquals("A blue placeholder photo", text(page, R.id.caption));
        ImageView photo = page.findViewById(R.id.photo);
        GalleryTest.waitFor(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());

        // Jumps without smooth scrolling, so a single idle settles on page 3.
        viewer.pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, viewer.pager.getCurrentItem());
        assertEquals("Yellow", text(page(viewer, 3), R.id.title));
    }

    @Test
    public void menuOffersWallpaperAndShareButNoCaptionsToggle() {
        // The in-memory media store and the granted permission let the wallpaper action insert the
        // photo, and the first insert gets id 1.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery130395_Content viewer = open(1, null).get();
        Menu menu = shadowOf(viewer).getOptionsMenu();
        // The captions toggle is absent from this menu; the captions test still sends its id
        // through clickMenuItem.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.share));

        shadowOf(viewer).clickMenuItem(R.id.share);
        assertEquals(Uri.parse(PROVIDER + GalleryTest.PHOTOS + "photo_2.jpg"),
                sharedPhoto(viewer).getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Set as wallpaper ends in an ATTACH_DATA request that carries the media store URI.
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(Uri.parse("content://media/external/images/media/1"), attach.getData());
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        Gallery130395_Content viewer = open(0, null).get();
        View photo = page(viewer, 0).findViewById(R.id.photo);
        // One long-press choice shares photo_1.jpg; with no permission granted here, the other
        // leads to a permission request with code 2.
        assertTrue(GalleryTest.longPress(viewer, photo, 3));
        assertEquals(Uri.parse(PROVIDER + GalleryTest.PHOTOS + "photo_1.jpg"),
                sharedPhoto(viewer).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(GalleryTest.longPress(viewer, photo, 1));
        assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    }

    @Test
    public void upReturnsToTheGrid() {
        Gallery130395_Content viewer = open(0, null).get();
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void captionsStateSurvivesRecreation() {
        ActivityController<Gallery130395_Content> controller = open(1, null);
        // With no saved state, captions start hidden, and the toggle shows them.
        assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.captionPanel).getVisibility());
        shadowOf(controller.get()).clickMenuItem(R.id.captions);
        assertEquals(View.VISIBLE, page(controller.get(), 1).findViewById(R.id.captionPanel).getVisibility());

        // Recreation keeps both the page index and the shown captions.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Gallery130395_Content viewer = controller.get();
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.captionPanel).getVisibility());

        shadowOf(viewer).clickMenuItem(R.id.captions);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page(viewer, 1).findViewById(R.id.captionPanel).isShown());
    }

    @Test
    public void savedStateWithoutTheKeyShowsCaptions() {
        // A saved bundle without the captions key shows captions, unlike a null bundle, which
        // starts them hidden.
        Gallery130395_Content viewer = open(0, new Bundle()).get();
        assertEquals(View.VISIBLE, page(viewer, 0).findViewById(R.id.captionPanel).getVisibility());
    }
}
