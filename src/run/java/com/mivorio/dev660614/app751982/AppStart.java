/*
 * Starts the app under Robolectric as a launcher would, then polls the main looper until as many
 * thumbnails show an image as the photo index lists, or about five seconds pass. The window is
 * then drawn into a bitmap and saved as a PNG, and the title and loaded count are printed.
 */
package com.mivorio.dev660614.app751982;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start under Robolectric, its host here: launches what the manifest marks as the
 * launcher, waits for the thumbnails, prints what shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The component comes from the manifest, so the run follows whichever activity it names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views get laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        int expected = context.getResources().getStringArray(R.array.Gallery130395_photo_index_files).length;
        List<ImageView> thumbnails = new ArrayList<>();
        // At most 100 rounds of 50 ms, about five seconds; falling short is no error, and the
        // printed count shows it.
        for (int i = 0; i < 100; i++) {
            // Runs what is queued on the main looper, so posted results land before the views are
            // counted.
            shadowOf(Looper.getMainLooper()).idle();
            // Cleared each round, because the whole tree is counted again rather than added to.
            thumbnails.clear();
            collectLoaded(activity.getWindow().getDecorView(), thumbnails);
            if (thumbnails.size() >= expected) {
                break;
            }
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        // Sized from the decor after layout; drawing the decor paints the whole window into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Thumbnails showing an image: " + thumbnails.size());
        System.out.println("Window: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first, keeping thumbnail ImageViews that hold a drawable; a matching
     * view is not searched further.
     */
    private static void collectLoaded(View view, List<ImageView> found) {
        if (view instanceof ImageView && view.getId() == R.id.thumbnail
                && ((ImageView) view).getDrawable() != null) {
            found.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLoaded(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
