/*
 * Checks the app's helper classes one behaviour at a time under Robolectric with native graphics,
 * so bitmaps are really compressed, decoded and drawn. Tests call a helper or build a view
 * directly and assert on what comes back; the dashboard and decoration tests instead start
 * Gallery130395 and act on its real views. The loader tests run a background worker and meet its
 * deliveries by idling the main looper. The interstitial test drives InterstitialHelperBase
 * through TestInterstitial, whose answers come from two constructor values. BitmapDecoder.maxWidth
 * is static state that one test changes and then puts back.
 */
package com.mivorio.dev660614.app751982;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules that the jobs rest on: the dashboard's two calls, image loading, colours, ads,
 * analytics and the custom views.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {
    /**
     * A thumbnail in the shared photo folder; the loader test expects it to decode 120 pixels
     * wide.
     */
    private static final String THUMB = GalleryTest.PHOTOS + "photo_1_thumb.jpg";

    @Test
    public void dashboardAboutAndShareTheApp() {
        Gallery130395 screen = Robolectric.buildActivity(Gallery130395.class).setup().get();
        // The about item is handled here and returns true, with a dialog titled with the app name
        // and a message that adds the version; the share item is not handled by handleOptionsItem,
        // which returns false for it.
        assertTrue(ActivityHelper.handleOptionsItem(screen, new RoboMenuItem(R.id.about)));
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ayo & Teo Wallpapers", shadowOf(about).getTitle().toString());
        assertEquals("Ayo & Teo Wallpapers 1.0", shadowOf(about).getMessage().toString());
        assertFalse(ActivityHelper.handleOptionsItem(screen, new RoboMenuItem(R.id.share)));

        // The share text travels inside a chooser: the chooser holds the title, and the inner send
        // intent holds text ending in the store path for this package.
        Intent chooser = ShareIntentFactory.createShareIntent(screen);
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("store/apps/details?id=com.mivorio.dev660614.app751982"));
    }

    @Test
    public void decoderSamplesByPowersOfTwoWithinTheLimits() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 5000 by 3000 JPEG; with no width limit set it decodes at one eighth, 5000 / 8 =
        // 625 pixels wide.
        Bitmap.createBitmap(5000, 3000, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
        assertEquals(625, BitmapDecoder.decodeSampled(new ByteArrayInputStream(jpeg.toByteArray())).getWidth());
        // With a limit of 512, a width of 625 is too wide, so the sample doubles to 16: 5000 / 16
        // = 312.5, rounded down to 312.
        BitmapDecoder.maxWidth = 512;
        try {
            assertEquals(312, BitmapDecoder.decodeSampled(new ByteArrayInputStream(jpeg.toByteArray())).getWidth());
        } finally {
            // Put back in finally so that a failed assertion does not leave the static 512 limit
            // in place for later decodes.
            BitmapDecoder.maxWidth = 0;
        }
    }

    @Test
    public void loaderDeliversFromTheWorkerThenFromTheCache() throws Exception {
        BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
        List<BitmapDrawable> delivered = new ArrayList<>();
        // Neither path is cached yet, so both calls return null and leave the work to the worker;
        // the missing file must never call back.
        assertNull(loader.loadBitmap(THUMB, delivered::add));
        assertNull(loader.loadBitmap("missing.jpg", delivered::add));
        GalleryTest.waitFor(() -> !delivered.isEmpty());
        // After the thumbnail arrives, the sleep and the looper idle give the failed load time to
        // deliver too, so the count of one shows that it did not.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals(120, delivered.get(0).getBitmap().getWidth());
        // A repeat request for the same path is answered from the cache at once with the same
        // bitmap, so no callback is needed.
        assertSame(delivered.get(0).getBitmap(), loader.loadBitmap(THUMB, null).getBitmap());
    }

    @Test
    public void loadRightAfterTheWorkerEmptiedItsListIsStillDelivered() throws Exception {
        // Repeated 100 times because the second request races the worker that has just served the
        // first, and a single run may not hit the losing timing.
        for (int round = 0; round < 100; round++) {
            BitmapLoader loader = BitmapLoader.create(RuntimeEnvironment.getApplication());
            List<BitmapDrawable> delivered = new ArrayList<>();
            loader.loadBitmap(THUMB, delivered::add);
            long deadline = System.nanoTime() + Duration.ofSeconds(5).toNanos();
            // Idles the main looper until the first delivery or for five seconds at most, then at
            // once queues a second path.
            while (delivered.isEmpty() && System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            loader.loadBitmap(GalleryTest.PHOTOS + "photo_2_thumb.jpg", delivered::add);
            GalleryTest.waitFor(() -> delivered.size() == 2);
            assertEquals("round " + round, 2, delivered.size());
        }
    }

    @Test
    public void loadCallbacksSetOnlyAMatchingStringTag() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        PhotoView photo = new PhotoView(RuntimeEnvironment.getApplication(), null);
        BitmapDrawable drawable = new BitmapDrawable(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ImageView[] views = {image, photo};
        BitmapLoader.LoadCallback[] callbacks = {new ImageViewLoadCallback(image, "A.jpg"),
                new PhotoViewLoadCallback(photo, "A.jpg")};
        for (int i = 0; i < 2; i++) {
            // A non-string tag leaves the view untouched, as does a string naming another file.
            views[i].setTag(1);
            callbacks[i].onBitmapLoaded(drawable);
            assertNull(views[i].getDrawable());
            views[i].setTag("b.jpg");
            callbacks[i].onBitmapLoaded(drawable);
            assertNull(views[i].getDrawable());
            // The tag matches the callback's path ignoring case, so "a.JPG" accepts "A.jpg"; the
            // drawable is set and the tag is cleared.
            views[i].setTag("a.JPG");
            callbacks[i].onBitmapLoaded(drawable);
            assertSame(drawable, views[i].getDrawable());
            assertNull(views[i].getTag());
        }
    }

    @Test
    public void colours() {
        // The two triples differ only in a and b, and deltaE2000 gives 2.0425 for them to four
        // decimals.
        assertEquals(2.0425, ColorUtils.deltaE2000(new double[]{50, 2.6772, -79.7751}, new double[]{50, 0, -82.7485}), 1e-4);
        // Grey 129 counts as dark and grey 130 does not, which pins the threshold for equal
        // channels.
        assertTrue(ColorUtils.isDarkColor(Color.rgb(129, 129, 129)));
        assertFalse(ColorUtils.isDarkColor(Color.rgb(130, 130, 130)));
        // Each channel is scaled by 0.8, so 200, 100 and 50 become 160, 80 and 40.
        assertEquals(Color.rgb(160, 80, 40), ColorUtils.darkenColor(Color.rgb(200, 100, 50)));
        // 0x8 has the bit of value 8 set, while 0x7 has only the three bits below it.
        assertTrue(BitFlags.isBit8Set(0x8));
        assertFalse(BitFlags.isBit8Set(0x7));
    }

    @Test
    public void placeholderRampsFromClearToTheShade() {
        Drawable placeholder = PlaceholderFactory.getPlaceholder();
        // The placeholder is built once and then shared.
        assertSame(placeholder, PlaceholderFactory.getPlaceholder());
        Bitmap bitmap = Bitmap.createBitmap(1, 100, Bitmap.Config.ARGB_8888);
        placeholder.setBounds(0, 0, 1, 100);
        placeholder.draw(new Canvas(bitmap));
        // Drawn into a 1 by 100 column, the top pixel is fully clear and the bottom one reaches
        // alpha 0xE5, within 4.
        assertEquals(0, Color.alpha(bitmap.getPixel(0, 0)));
        assertEquals(0xE5, Color.alpha(bitmap.getPixel(0, 99)), 4);
    }

    @Test
    public void menuIconIsTinted() {
        List<ColorStateList> tints = new ArrayList<>();
        // The icon records each tint list it is given instead of tinting itself.
        Drawable icon = new ColorDrawable(Color.WHITE) {
            @Override
            public void setTintList(ColorStateList tint) {
                tints.add(tint);
            }
        };
        RoboMenuItem item = new RoboMenuItem(1);
        item.setIcon(icon);
        MenuIconTinter.tintMenuIcon(item, Color.RED);
        // An item with no icon is passed over without a tint call or an exception, so only one
        // tint is recorded.
        MenuIconTinter.tintMenuIcon(new RoboMenuItem(2), Color.RED);
        assertEquals(Color.RED, tints.get(0).getDefaultColor());
        assertEquals(1, tints.size());
    }

    @Test
    public void tintableImageViewFiltersWithItsTint() {
        TintableImageView view = new TintableImageView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.tint, "#ff00ff00").build());
        // The android tint attribute becomes a PorterDuff colour filter of exactly that colour.
        assertEquals(0xff00ff00, ((PorterDuffColorFilter) view.getColorFilter()).getColor());
    }

    @Test
    public void interstitialRunsTheActionOnceWhenItsAdTypeSays() {
        // A ready ad of a before-request or after-request type runs the action at once, while the
        // on-shown types wait for onAdShown; an ON_SHOWN ad that is not ready runs it at once. No
        // row runs it twice.
        int[][] cases = { // ad type, ad ready, runs at once, runs when shown, runs when closed
                {AdState.BEFORE_REQUEST, 1, 1, 0, 0},
                {AdState.AFTER_REQUEST, 1, 1, 0, 0},
                {AdState.ON_SHOWN, 1, 0, 1, 0},
                {AdState.ON_SHOWN_OR_CLOSED, 1, 0, 1, 0},
                {AdState.ON_SHOWN, 0, 1, 0, 0}};
        for (int[] c : cases) {
            int[] runs = new int[1];
            TestInterstitial ad = new TestInterstitial(c[0], c[1] == 1);
            // showInterstitial reports whether the ad was shown, which here follows ready.
            assertEquals(c[1] == 1, ad.showInterstitial(() -> runs[0]++));
            assertEquals(c[2], runs[0]);
            ad.onAdShown();
            assertEquals(c[2] + c[3], runs[0]);
            ad.onAdClosed();
            assertEquals(c[2] + c[3] + c[4], runs[0]);
        }
        // ON_SHOWN_OR_CLOSED also runs the action when the ad closes without ever reporting shown.
        int[] runs = new int[1];
        TestInterstitial ad = new TestInterstitial(AdState.ON_SHOWN_OR_CLOSED, true);
        ad.showInterstitial(() -> runs[0]++);
        ad.onAdClosed();
        assertEquals(1, runs[0]);
    }

    /**
     * Drives the base class with no real ad behind it: ready answers showAdFor, isAdReady and
     * isAdLoaded alike, and loadAd does nothing.
     */
    private static final class TestInterstitial extends InterstitialHelperBase {
        private final int type;
        private final boolean ready;

        TestInterstitial(int type, boolean ready) {
            this.type = type;
            this.ready = ready;
        }

        @Override
        protected boolean showAdFor(Activity parentActivity) {
            return ready;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        @Override
        protected int getAdType() {
            return type;
        }
    }

    @Test
    public void conditionNoneTurnsInterstitialsOff() {
        MivorioActivity.ConditionChecker checker = new MivorioActivity.ConditionChecker();
        assertFalse(checker.isEnabled(RuntimeEnvironment.getApplication(), "none"));
        assertTrue(checker.isEnabled(RuntimeEnvironment.getApplication(), "launch"));
    }

    @Test
    public void analyticsLeavesOutAnEmptyTypeAndSendsNothingAfterTheSession() {
        // Clears earlier logs so that only the calls below are counted.
        ShadowLog.clear();
        // An empty page type is logged without an activity_type field; after endSession the next
        // page view logs nothing and analytics reports itself disabled.
        AnalyticsTracker.trackPageView("");
        AnalyticsTracker.endSession();
        AnalyticsTracker.trackPageView("Photo");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
        assertEquals(1, logs.size());
        assertFalse(logs.get(0).msg.contains("activity_type"));
        assertFalse(AnalyticsTracker.isAnalyticsEnabled());
    }

    @Test
    public void slidingPanelShowsAtTheBottomAndHidesAfterItsSlide() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        SlidingPanel panel = new SlidingPanel(activity, null);
        panel.setVisibility(android.view.View.GONE);
        panel.setMinimumHeight(50);
        // The panel sits in a RelativeLayout so that its bottom-alignment rule can be read back
        // from its layout params.
        root.addView(panel, new RelativeLayout.LayoutParams(-1, 50));
        activity.setContentView(root);
        panel.setVisibleAnimated(true, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        assertEquals(RelativeLayout.TRUE,
                ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

        panel.setVisibleAnimated(false, true);
        // Hiding with animation keeps the panel visible until its slide ends, and only then sets
        // it GONE.
        assertEquals(android.view.View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.GONE, panel.getVisibility());

        // Without animation, a show followed by a hide ends GONE at once, with no looper time.
        panel.setVisibleAnimated(true, false);
        panel.setVisibleAnimated(false, false);
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }

    @Test
    public void paddingDecorationPadsTheGridAndEachItem() {
        Gallery130395 grid = Robolectric.buildActivity(Gallery130395.class).setup().get();
        android.support.v7.widget.RecyclerView recycler = grid.findViewById(R.id.recycler);
        Rect offsets = new Rect();
        new PaddingItemDecoration(grid).getItemOffsets(offsets, recycler.getChildAt(0), recycler,
                new android.support.v7.widget.RecyclerView.State());
        // Each item gets 2 pixels on every side, the list gets 2 pixels of padding, and
        // clipToPadding is off so items can draw into that padding.
        assertEquals(new Rect(2, 2, 2, 2), offsets);
        assertEquals(2, recycler.getPaddingTop());
        assertFalse(recycler.getClipToPadding());
    }
}
