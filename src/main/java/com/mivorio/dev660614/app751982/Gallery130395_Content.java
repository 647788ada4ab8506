/*
 * Shows the gallery's photos, listed in a string-array resource of asset file names, in a
 * swipeable pager of viewer fragments, and lets the user share the current photo or set it as
 * wallpaper. Paging callbacks and the captions menu item push the shared captionsVisible flag into
 * the fragments, which the adapter tracks by position through weak references. Setting a wallpaper
 * runs requestWritePermission and then applyWallpaper. applyWallpaper either streams the asset
 * straight to WallpaperManager, or copies it to public Pictures storage, registers it with
 * MediaStore and offers a "set as" chooser. A broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, turns the wallpaperPending flag into a success toast.
 */
package com.mivorio.dev660614.app751982;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery130395_Content extends MivorioActivity
        implements ViewPager.OnPageChangeListener {
    /**
     * The adapter and the pager are both assigned in onCreate, and every menu, paging and
     * permission callback below dereferences them.
     */
    PhotoPagerAdapter		pagerAdapter;
    PhotoViewPager			pager;
    int			            selectedIndex = -1;

    // Content behavior configuration settings
    private boolean scrollToIntentIndex = true;
    /**
     * False when ShareIntentFactory reports wallpaper as unsupported; the wallpaper options item
     * and context entry are then left out, and applyWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !ShareIntentFactory.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * Also decides whether the captions item stays in the options menu: with false,
     * onCreateOptionsMenu removes it, so captions cannot be toggled.
     */
    private boolean captionsDefault = false;

    // Internal state fields
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Raised just before a wallpaper stream is handed to WallpaperManager and lowered on failure;
     * WallpaperReceiver shows its success toast only while this is true.
     */
    private boolean wallpaperPending = false;
    /**
     * One caption state shared by all viewer fragments, saved under "CaptionState" and read back
     * in both onCreate and onRestoreInstanceState.
     */
    private boolean captionsVisible = captionsDefault;
    private static MivorioActivity.ConditionChecker sharedSettings = new MivorioActivity.ConditionChecker();

    // Bitmap loader shared with the viewer fragments
    private BitmapLoader captionHelper = null;

    // Returns a file:// URL in the directory that does not collide with an existing file
    private static String uniqueFileUrl(String directoryPath, String filename, String extension) {
        StringBuilder inFilename = new StringBuilder(filename);
        inFilename.append(extension);

        File outputFile = new File(directoryPath, inFilename.toString());
        for (int i=1; outputFile.exists(); i+=1) {
            // Cutting back to the bare name drops the previous counter and extension before the
            // next counter is appended.
            inFilename.setLength(filename.length());
            inFilename.append(i).append(extension);

            outputFile = new File(directoryPath, inFilename.toString());
        }

        // Callers turn this string back into a File through Uri.parse(...).getPath().
        return "file://" + directoryPath + File.separator + inFilename;
    }

    private Uri exportWallpaperFile(int index, boolean wallpaper) {
        String filename = "";
        File outputFile = null;
        Uri outputFileUri = null;

        filename = getPhotoPath(index);
        if (filename != "")
        {
            Uri assetUri = Uri.parse(filename);
            if (assetUri != null) {
                String assetFilename = assetUri.getLastPathSegment();
                // Each photo file name needs a dot: without one, lastIndexOf gives -1 and
                // substring(-1) throws.
                String extension = assetFilename.substring(assetFilename.lastIndexOf("."));

                String defaultName;
                String defaultExt;
                if (wallpaper) {
                    if (assetFilename != null && !"".equals(assetFilename)) {
                        defaultName = "wallpaper";
                        defaultExt = assetFilename.substring(assetFilename.lastIndexOf("."));
                    }
                    else {
                        defaultName = "wallpaper";
                        defaultExt = ".jpg";
                    }
                }
                else {
                    if (assetFilename == null || "".equals(assetFilename)) {
                        defaultName = "image";
                        defaultExt = ".jpg";
                    }
                    else {
                        defaultName = assetFilename;
                        defaultExt = extension;
                    }
                }

                File wallpaperPath;

                // The public Pictures directory call exists from Froyo on; older releases build
                // the same path from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    wallpaperPath = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), File.separator + "Ayo & Teo Wallpapers");
                }
                else {
                    wallpaperPath = new File(Environment.getExternalStorageDirectory() +
                            File.separator + "Pictures" + File.separator + "Ayo & Teo Wallpapers");
                }

                // Creates the folder and any missing parents; if that fails, opening the output
                // stream in copyAssetToFile throws, and the catch below reports it.
                if (!wallpaperPath.exists()) {
                    wallpaperPath.mkdirs();
                }

                String destinationUrl = wallpaperPath.getAbsolutePath();

                if (destinationUrl != null) {
                    destinationUrl = uniqueFileUrl(destinationUrl, defaultName, defaultExt);
                }

                if (destinationUrl != null) {
                    outputFileUri = Uri.parse(destinationUrl);
                    if (outputFileUri != null) {
                        outputFile = new File(outputFileUri.getPath());
                    }
                }

                if (outputFile != null) {
                    try
                    {
                        // openFd works only for assets stored uncompressed in the APK; for a
                        // compressed asset it throws an IOException, which is handled like any
                        // copy failure.
                        copyAssetToFile(getResources().getAssets().openFd(filename), outputFile);

                        // The scan request makes the new file visible to media apps and the
                        // MediaStore.
                        Intent mediaScannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputFileUri);
                        sendBroadcast(mediaScannerIntent);
                    } catch (IOException e) {
                        // A partial file is removed and the failure is shown; the caller finds no
                        // file behind the returned URI.
                        e.printStackTrace();
                        outputFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return outputFileUri;
    }

    /**
     * Streams the asset into dst in 8 KB chunks until read returns -1. Both streams are closed in
     * finally, source first. An exception thrown while closing replaces any exception from the
     * copy.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
        InputStream srcStream = null;
        OutputStream dstStream = null;

        try {
            byte[] buffer = new byte[8192];
            int numRead;
            srcStream = new BufferedInputStream(src.createInputStream());
            dstStream = new BufferedOutputStream(new FileOutputStream(dst));
            while ((numRead = srcStream.read(buffer)) != -1) {
                dstStream.write(buffer, 0, numRead);
            }
        }
        catch(IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
        finally {
            try {
                if (srcStream != null) {
                    srcStream.close();
                }
                if (dstStream != null) {
                    dstStream.close();
                }
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
                throw ex2;
            }
        }
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery130395_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        // Ads are on exactly when the shared ConditionChecker reports the key "none" as enabled.
        return sharedSettings.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        // Swaps each of the two unpinned detail themes from the base class for its pinned
        // counterpart; any other theme is returned unchanged.
        int themeResId = super.getThemeResId();

        if (themeResId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            themeResId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        else if (themeResId == R.style.DetailOverrides_UnpinnedNoImage)
            themeResId = R.style.DetailOverrides_PinnedNoImage;

        return themeResId;
    }

    private void updateFragmentCaptions(int index, boolean on, boolean animated) {
        // Indexes outside the pager are ignored, for example position + 1 while on the last page.
        // instantiateItem returns the fragment the adapter already holds for that position or
        // builds one, and records it in the weak map.
        if (index >= 0 && index < pagerAdapter.getCount()) {
            Fragment viewerFragment = (Fragment) pagerAdapter.instantiateItem(pager, index);
            if (viewerFragment != null) {
                ((PhotoViewerFragment)viewerFragment).setCaptionVisible(on, animated);
            }
        }
    }

    /**
     * Returns an ACTION_SEND chooser for the photo at photoIndex, or null when sharing is off or
     * the index maps to no photo path.
     */
    private Intent createShareIntent(int photoIndex) {
        Intent shareIntent = null;

        if (shareEnabled) {
            if (shareEnabled) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String photoFile = "";

                photoFile = getPhotoPath(photoIndex);
                if (photoFile != "") {
                    String contentUri = "content://com.mivorio.dev660614.app751982.provider.FileAssetProvider/" + photoFile;
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(contentUri));
                }
                else {
                    shareIntent = null;
                }
            }

            if (shareIntent != null) {
                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }

        return shareIntent;
    }

    private String getPhotoPath(int index) {
        // Returns "" for an index outside the file array, such as -1 or the count, so callers test
        // for "" before using the path.
        String photoName = "";

        String[] wallpaperFileNames = getResources().getStringArray(R.array.Gallery130395_photo_files);
        if (index >= 0 && index < wallpaperFileNames.length) {
            if (wallpaperFileNames[index] != "") {
                photoName = "Gallery130395/gallery_751982_660614_130395/" + wallpaperFileNames[index];
            }
        }

        return photoName;
    }

    /**
     * Before Gingerbread, unless ActivityLauncher asks for the chooser, the asset stream goes
     * straight to WallpaperManager. Otherwise the photo is exported to shared storage, found or
     * inserted in MediaStore by its file path, and an ACTION_ATTACH_DATA chooser lets another app
     * set it. If no activity can take that chooser and ActivityLauncher does not handle the gap,
     * the direct WallpaperManager path is used instead.
     */
    private void applyWallpaper(int photoIndex) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD &&
                    !ActivityLauncher.useChooserForWallpaper()) {
                String photoFile = getPhotoPath(photoIndex);
                if (photoFile != "") {
                    try {
                        WallpaperManager wallpaperManager;

                        // Set wallpaper.
                        wallpaperPending = true;
                        InputStream inputStream = getResources().getAssets().open(photoFile);
                        try {
                            wallpaperManager = WallpaperManager.getInstance(Gallery130395_Content.this);
                            wallpaperManager.setStream(inputStream);
                        } finally {
                            // Closed in finally so that the asset stream is released even when
                            // setStream throws.
                            inputStream.close();
                        }

                        getString(R.string.Gallery130395_activity_title);
                    } catch (IOException e) {
                        // Lowering the flag on failure keeps a later wallpaper change from another
                        // source from showing this activity's success toast.
                        wallpaperPending = false;
                        Toast.makeText(Gallery130395_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else {
                if (wallpaperEnabled) {
                    String photoFile = getPhotoPath(photoIndex);
                    if (photoFile != "") {
                        Uri imageUri = null;

                        // Because photoFile is non-empty, the export builds a Uri; if its copy
                        // failed, that Uri names a file that no longer exists, which the exists()
                        // check below catches.
                        Uri uri = exportWallpaperFile(photoIndex, wallpaperEnabled);
                        File imageFile = new File(uri.getPath());
                        String filePath = imageFile.getAbsolutePath();

                        ContentResolver cr = getContentResolver();
                        // Looks for a MediaStore row whose DATA column equals the exported file's
                        // absolute path, such as one the media scanner added. A new row is
                        // inserted only when no row is found and the file is present.
                        Cursor cur = cr.query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] {MediaStore.Images.ImageColumns._ID},
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[] {filePath}, null);

                        if (cur != null && cur.moveToFirst()) {
                            int imageId = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                            imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
                        }
                        else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);

                            imageUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cur != null) {
                            cur.close();
                        }

                        if (imageUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            // The grant flags let whichever app the user picks read and write the
                            // MediaStore Uri.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getString(R.string.Gallery130395_activity_title);
                            try {
                                startActivity(chooser);
                            }
                            catch (ActivityNotFoundException e) {
                                if (ActivityLauncher.canHandleMissingActivity()) {
                                    ActivityLauncher.handleMissingActivity(this);
                                }
                                else {
                                    try {
                                        if (photoFile != "") {
                                            try {
                                                WallpaperManager wallpaperManager;

                                                // Set wallpaper.
                                                wallpaperPending = true;
                                                // Same direct path as the pre-Gingerbread branch,
                                                // used here as the fallback when no app accepts the
                                                // chooser.
                                                InputStream inputStream = getResources().getAssets().open(photoFile);
                                                try {
                                                    wallpaperManager = WallpaperManager.getInstance(Gallery130395_Content.this);
                                                    wallpaperManager.setStream(inputStream);
                                                } finally {
                                                    inputStream.close();
                                                }

                                                getString(R.string.Gallery130395_activity_title);
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(Gallery130395_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                    catch (NullPointerException e1) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void requestWritePermission() {
        // Kept in a field so that the dialog listener, which runs later, requests with the code
        // that onRequestPermissionsResult matches.
        storagePermissionRequestCode = REQUEST_WRITE_EXTERNAL_STORAGE;

        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // applyWallpaper for the current page runs immediately when write permission is already
        // held, or later from onRequestPermissionsResult once it is granted. When Android wants a
        // rationale shown, only the dialog's OK button sends the request, and Cancel leaves the
        // wallpaper unchanged.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery130395_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        storagePermissionRequestCode);
                                break;

                            default:
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok, buttonListener)
                        .setNegativeButton(android.R.string.cancel, buttonListener).create().show();
            }
            else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
        else {
            applyWallpaper(pager.getCurrentItem());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;

        int photoIndex = pager.getCurrentItem();

        if (photoIndex != -1) {
            // Group ids match onCreateContextMenu: 1 is the wallpaper entry and 3 is share. Group
            // 2 is consumed without action, and any other group goes to the base class.
            switch (item.getGroupId()) {
                case 1:
                    handled = true;
                    if (wallpaperEnabled) {
                        requestWritePermission();
                    }
                    break;
                case 2:
                    handled = true;
                    break;
                case 3:
                    handled = true;
                    if (shareEnabled) {
                        Intent intent = createShareIntent(photoIndex);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
            }
        }

        if (!handled) {
            return super.onContextItemSelected(item);
        }
        else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews runs before the pager and ad area are looked up in the inflated layout.
        initViews();

        if (savedInstanceState != null) {
            // A missing key gives true here, while a fresh start takes captionsDefault.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionsVisible = captionsDefault;
        }

        // Must be set before the pager starts building pages, because getItem passes this loader
        // to each new fragment.
        captionHelper = BitmapLoader.create(this);

        IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Stays registered for the activity's whole life; onDestroy unregisters it.
        registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager) findViewById(R.id.pager);
        // 16 dp gap between pages, converted to pixels for this screen; at density 2.0 that is 32
        // px.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);

        if (scrollToIntentIndex) {
            Bundle extras;
            int sourceIndex = -1;
            extras = getIntent().getExtras();
            if (extras != null) {
                // The launching intent's "index_position" picks the first page shown; a missing
                // extra or -1 keeps page 0. Passing false to setCurrentItem jumps without
                // animation.
                sourceIndex = extras.getInt("index_position", -1);
            }

            if (sourceIndex != -1) {
                pager.setCurrentItem(sourceIndex, false);
            }
        }

        LinearLayout contentAdArea = (LinearLayout) findViewById(R.id.contentAdLayout);

        AdHelper.loadContentAd(Gallery130395_Content.this, contentAdArea);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (wallpaperEnabled) {
            // Item ids are all 0, so onContextItemSelected tells the entries apart only by these
            // group ids.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // The captions item survives only when captionsDefault is true, and the wallpaper item
            // is dropped when wallpaper is unsupported.
            if (!captionsDefault) {
                menu.removeItem(R.id.captions);
            }

            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // The share item is added in code under R.id.share, the id that onOptionsItemSelected
            // handles.
            MenuItem shareMenuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }

            if (shareMenuItem != null) {
                shareMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareMenuItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate; without it the receiver, and the activity it
        // refers to, would leak.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                requestWritePermission();
                break;

            case R.id.captions:
                // The current page's caption changes with animation; every other fragment still
                // reachable through the adapter's weak map changes at once, without animation.
                captionsVisible = !captionsVisible;
                int pagerIndex = pager.getCurrentItem();

                updateFragmentCaptions(pagerIndex, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Pages destroyed by the adapter keep their cleared references, so get() gives
                    // null and they are skipped; getItem gives them the current captionsVisible
                    // when they are rebuilt.
                    WeakReference<Fragment> viewerFragmentRef = pagerAdapter.fragments.get(i);
                    PhotoViewerFragment viewerFragment = null;
                    if (viewerFragmentRef != null) {
                        viewerFragment = (PhotoViewerFragment) viewerFragmentRef.get();
                    }

                    if (i != pagerIndex && viewerFragment != null) {
                        viewerFragment.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;

            case R.id.share:
                Intent intent = createShareIntent(pager.getCurrentItem());
                startActivity(intent);
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The only request code this activity handles itself; other codes in
     * onRequestPermissionsResult go to the base class.
     */
    final static int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    private int storagePermissionRequestCode;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission has just been granted, so the wallpaper flow continues for
                    // whichever page is showing now.
                    applyWallpaper(pager.getCurrentItem());
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Uses the same key and default as onCreate.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        if (savedInstanceState != null)
            savedInstanceState.putBoolean("CaptionState", captionsVisible);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        // During a swipe, both the page leaving (position) and the page coming in (position + 1)
        // are brought to the current caption state without animation.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        pager.activeView = null;
        updateFragmentCaptions(position, captionsVisible, false);
    }

    /**
     * Treats any wallpaper-changed broadcast that arrives while wallpaperPending is true as
     * success for this activity's request, and lowers the flag so one request shows one toast.
     */
    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Builds one viewer fragment per entry in the photo file array and keeps weak references to
     * live fragments by position, so the activity can reach them without keeping them alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object)
        {
            super.destroyItem(container, position, object);
            // Clears the reference but keeps the key, so later lookups for that position return a
            // reference whose get() is null.
            WeakReference<Fragment> fragmentRef = fragments.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public final int getCount()
        {
            // Read from resources on each call; the titles and captions arrays must be at least
            // this long, because getItem indexes them with the same position.
            return getResources().getStringArray(R.array.Gallery130395_photo_files).length;
        }

        @Override
        public final Fragment getItem(int i)
        {
            PhotoViewerFragment f = null;
            String[] photoFilenames;
            String[] photoTitles;
            String[] photoCaptions;
            Resources res = getResources();

            if (res != null)
            {
                photoFilenames = res.getStringArray(R.array.Gallery130395_photo_files);
                photoTitles = res.getStringArray(R.array.Gallery130395_photo_titles);
                photoCaptions = res.getStringArray(R.array.Gallery130395_photo_captions);

                if (photoFilenames != null && photoTitles != null && photoCaptions != null)
                {
                    // Uses the same folder prefix as getPhotoPath, and captionsVisible at build
                    // time sets the new fragment's starting caption state.
                    f = PhotoViewerFragment.newInstance("Gallery130395/gallery_751982_660614_130395/" + photoFilenames[i],
                            photoTitles[i],
                            photoCaptions[i],
                            captionsVisible,
                            captionHelper);
                }
            }

            return f;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment already held for this position or a new one from getItem;
            // any older reference for the position is cleared and replaced.
            Object uncastItem = super.instantiateItem(container, position);
            if (uncastItem != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment)uncastItem;
                WeakReference<Fragment> fragmentRef = fragments.get(position);
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }

                fragments.put(position, new WeakReference<Fragment>(fragment));
            }

            return uncastItem;
        }
    }
}
