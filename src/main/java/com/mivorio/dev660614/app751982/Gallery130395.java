/*
 * Shows the images in one asset folder as a grid of thumbnails and offers, per image, a context
 * menu to set it as wallpaper or share it. A tap opens a detail activity that is looked up by
 * name. The wallpaper action passes through a storage-permission check, which may resume later in
 * onRequestPermissionsResult. It then either streams the asset straight to WallpaperManager or
 * copies it to Pictures and hands a MediaStore URI to a chooser. The wallpaperSetPending flag is
 * shared with WallpaperReceiver, which shows a success toast when the system reports a wallpaper
 * change after this screen asked for one.
 */
package com.mivorio.dev660614.app751982;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery130395 extends MivorioActivity {
    /**
     * Static, so every instance shares it; only isAdsEnabled uses it.
     */
    private static ConditionChecker interstitialHelper = new ConditionChecker();
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    int activityIndex = -1;
    GalleryAdapter adapter;
    /**
     * Set to 2 before any permission request; onRequestPermissionsResult matches the literal 2.
     */
    int permissionRequestCode;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    private int lastIndex = -1;
    /**
     * Holds the chosen photo index across the permission prompt, since the result callback carries
     * no menu item.
     */
    private int selectedPosition;
    private boolean wallpaperEnabled = !ShareIntentFactory.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    /**
     * Set just before a direct setStream and cleared on failure or by WallpaperReceiver after its
     * toast.
     */
    private boolean wallpaperSetPending = false;
    /**
     * thumbnailSize and columnCount are computed in onCreate before the adapter exists;
     * PhotoHolder reads thumbnailSize for its square layout params.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;

    /**
     * 1 selects the grid with padding decoration; 0 or any other value selects a plain list.
     */
    private int layoutType = 1;

    private Uri copyAssetToPictures(int photoIndex, boolean wallpaper) {
        Uri uri = null;
        final String filePath = getAssetPath(photoIndex);

        if (filePath != "") {
            Uri imageUri = Uri.parse(filePath);

            if (imageUri != null) {
                String fileName = imageUri.getLastPathSegment();
                String fileExtension = fileName.substring(fileName.lastIndexOf("."));

                if (wallpaper) {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    } else {
                        fileExtension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else {
                    if (fileName == null || "".equals(fileName)) {
                        fileName = "image";
                        fileExtension = ".jpg";
                    }
                }

                File storageLocation = null;

                // Both branches name the same folder; the public-directory call is only used from
                // Froyo on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    storageLocation = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + "Ayo & Teo Wallpapers");
                } else {
                    storageLocation = new File(Environment.getExternalStorageDirectory() + File.separator
                            + Environment.DIRECTORY_PICTURES + File.separator + "Ayo & Teo Wallpapers");
                }

                if (!storageLocation.exists()) {
                    storageLocation.mkdirs();
                }

                String uniqueFileName = storageLocation.getAbsolutePath();

                if (uniqueFileName != null) {
                    uniqueFileName = uniqueFileName(uniqueFileName, fileName, fileExtension);
                }

                if (uniqueFileName != null) {
                    uri = Uri.parse(uniqueFileName);
                }

                File outputFile = null;

                if (uri != null) {
                    outputFile = new File(uri.getPath());
                }

                if (outputFile != null) {
                    // On an IOException a partial file is removed and the failure is shown; the
                    // URI is still returned, and the caller finds no file behind it.
                    try {
                        AssetFileDescriptor input = getResources().getAssets()
                                .openFd(filePath);

                        copyAssetToFile(input, outputFile);

                        // The media scan is requested so that MediaStore can index the copy;
                        // setWallpaperFromAsset later looks up the copy by that path.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    } catch (IOException e) {
                        e.printStackTrace();
                        outputFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

        return uri;
    }

    /**
     * Maps an index into the photo_files array to an asset path under the gallery folder; an empty
     * entry gives "", and an index outside the array throws.
     */
    private String getAssetPath(int photoIndex) {
        final String[] photoFiles = getResources().getStringArray(
                R.array.Gallery130395_photo_files);

        final String photoFile = photoFiles[photoIndex];

        if (photoFile != "") {
            return "Gallery130395/gallery_751982_660614_130395/" + photoFile;
        } else {
            return "";
        }

    }

    /**
     * Tries name + extension, then name1, name2 and so on. With "wallpaper.jpg" and
     * "wallpaper1.jpg" present it returns the URI for "wallpaper2.jpg".
     */
    private static String uniqueFileName(String parentPath, String fileName, String fileExtension) {
        int i = 0;
        File file = new File(parentPath, fileName + fileExtension);

        while (file.exists()) {
            i++;
            file = new File(parentPath, fileName + i + fileExtension);
        }

        return "file://" + parentPath + File.separator + file.getName();
    }

    /**
     * Buffered 8 KB copy; exceptions are logged and rethrown, so copyAssetToPictures can delete
     * the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor input, File outputFile) throws IOException {
        InputStream fis = null;
        OutputStream fos = null;

        try {
            final byte[] buffer = new byte[8192];
            int readBytes;

            fis = new BufferedInputStream(input.createInputStream());
            fos = new BufferedOutputStream(new FileOutputStream(outputFile));

            while ((readBytes = fis.read(buffer)) != -1)
                fos.write(buffer, 0, readBytes);

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fis != null)
                    fis.close();

                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Sets the image at photoIndex as wallpaper in one of two ways. Before Gingerbread, unless
     * ActivityLauncher asks for the chooser, the asset is streamed to WallpaperManager. Otherwise
     * it is copied to Pictures, a MediaStore URI is found or created for it, and an ATTACH_DATA
     * chooser is started. If no activity can take the chooser, ActivityLauncher handles that when
     * it can; otherwise the direct stream is used.
     */
    private void setWallpaperFromAsset(int photoIndex) {
        File file;
        Uri uri = null;


        if (wallpaperEnabled) {
            // Set the wallpaper directly on older devices
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !ActivityLauncher.useChooserForWallpaper()) {
                String filePath = getAssetPath(photoIndex);
                if (filePath != "") {

                    try {
                        // Raised before setStream so the WALLPAPER_CHANGED broadcast finds it set;
                        // lowered on failure so a later unrelated change shows no toast.
                        wallpaperSetPending = true;
                        final InputStream inputStream = getResources().getAssets().open(filePath);
                        try {
                            WallpaperManager.getInstance(this).setStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                        getString(R.string.Gallery130395_activity_title);
                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            // Otherwise copy the image to Pictures and offer it through a chooser
            else if (wallpaperEnabled) {
                String filePath = getAssetPath(photoIndex);
                if (filePath != "") {
                    Uri fileUri = copyAssetToPictures(photoIndex, wallpaperEnabled);

                    file = new File(fileUri.getPath());

                    // MediaStore rows are matched by the absolute path of the copy.
                    String imagePath = file.getAbsolutePath();
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{imagePath}, null);

                    if (cursor != null && cursor.moveToFirst()) {
                        // An existing row gives a content URI such as EXTERNAL_CONTENT_URI + "/42"
                        // for _ID 42.
                        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    } else if (file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, imagePath);

                        uri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    if (uri != null) {
                        Intent wallpaperIntent = new Intent(
                                Intent.ACTION_ATTACH_DATA);
                        // The type is given both as the intent type and as a "mimeType" extra.
                        wallpaperIntent.setDataAndType(uri, "image/*");
                        wallpaperIntent.putExtra("mimeType", "image/*");
                        wallpaperIntent
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        Intent chooser = Intent.createChooser(wallpaperIntent,
                                getString(R.string.set_as_chooser_title));
                        // The chooser is started with FLAG_ACTIVITY_NEW_TASK.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        getString(R.string.Gallery130395_activity_title);

                        try {
                            startActivity(chooser);
                        } catch (ActivityNotFoundException anfe) {
                            if (ActivityLauncher.canHandleMissingActivity()) {
                                ActivityLauncher.handleMissingActivity(this);
                            } else {
                                try {
                                    if (filePath != "") {

                                        try {
                                            wallpaperSetPending = true;
                                            final InputStream inputStream = getResources().getAssets().open(filePath);
                                            try {
                                                WallpaperManager.getInstance(this).setStream(inputStream);
                                            } finally {
                                                inputStream.close();
                                            }
                                            getString(R.string.Gallery130395_activity_title);
                                        } catch (IOException e) {
                                            wallpaperSetPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected final boolean isDashboard() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        Resources res = getResources();

        //noinspection UnnecessaryLocalVariable
        final String[] refs = res
                .getStringArray(R.array.activity_000_classes);

        return refs;
    }

    @Override
    protected final String getActivityType() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery130395_activity_title);
    }

    @Override
    protected final boolean isAdsEnabled() {
        // The ad setting comes from the shared checker with the key "none".
        return interstitialHelper.isEnabled(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each item id carries the adapter position set in onCreateContextMenu, and the group selects
     * the action: 1 wallpaper, 3 share, 2 nothing. A position of -1 (RecyclerView.NO_POSITION) and
     * any other group go to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        final int photoIndex = item.getItemId();

        if (photoIndex != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperEnabled) {
                        permissionRequestCode = 2;
                        selectedPosition = photoIndex;
                        // Without the permission, a rationale dialog is shown when the system asks
                        // for one; its OK button requests the permission and Cancel does nothing.
                        // Otherwise the request is made directly. Either way the wallpaper step
                        // continues in onRequestPermissionsResult.
                        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);

                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery130395.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };

                                new AlertDialog.Builder(this)
                                        .setMessage(message)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create().show();

                            } else {
                                ActivityCompat
                                        .requestPermissions(this,
                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            }
                        } else {
                            setWallpaperFromAsset(photoIndex);
                        }
                    }
                    break;
                }

                case 2:
                    break;

                case 3: {
                    if (shareEnabled) {
                        Intent intent = null;
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");

                            String filePath = getAssetPath(photoIndex);
                            if (filePath != "") {
                                intent.putExtra(Intent.EXTRA_STREAM, Uri
                                        .parse("content://com.mivorio.dev660614.app751982.provider.FileAssetProvider/"
                                                + filePath));
                                intent = Intent.createChooser(intent,
                                        getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                }

                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before anything else, so a wallpaper set from this screen can always be
        // reported.
        registerReceiver(wallpaperReceiver, filter);

        if (activityIndex == -1) {
            this.activityIndex = ActivityHelper.getActivityIndex(this);
        }

        initViews();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Starts from a third of the shorter side, then rounds the column count up and fits
            // the thumbnails to the width. For a 1000x1600 display: min(333, 533) = 333; 1000/333
            // = 3 and 3 < 3.003, so 4 columns; the thumbnail is 1000/4 = 250.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = (display.getWidth() / thumbnailSize);
            if ((double) columnCount < (double) display.getWidth() / (double) thumbnailSize) {
                columnCount++;
            }
            thumbnailSize = display.getWidth() / columnCount;

            // Changes in the adapter's content do not change the RecyclerView's own size.
            recyclerView.setHasFixedSize(true);

            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            adapter = new GalleryAdapter(this);

            if (layoutType == 1) {
                recyclerView.addItemDecoration(new PaddingItemDecoration(this));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
        // Here the content ad is loaded without any condition.
        AdHelper.loadContentAd(this, contentAdLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int pRequestCode, String permissions[], int[] grantResults) {
        // Only request code 2 is handled; a grant resumes the wallpaper step for selectedPosition,
        // and a denial does nothing.
        switch (pRequestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(pRequestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Binds thumbnails from the photo_index_files array. A holder's position also indexes
     * photo_files in the context-menu actions, so the two arrays are read in the same order. The
     * field initializers read the outer activity's resources when the adapter is built.
     */
    public final class GalleryAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private Context context;
        int layoutResId = R.array.Gallery130395_photo_index_files;
        Resources resources = Gallery130395.this.getResources();
        String[] photoFiles = resources.getStringArray(layoutResId);
        private BitmapLoader imageCache = null;

        public GalleryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);

            imageCache = BitmapLoader.create(context);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final PhotoHolder photoHolder = (PhotoHolder) holder;

            if (photoHolder == null || photoHolder.thumbnail == null) {
                return;
            }

            // Thumbnails use the photo_index_files entry, while wallpaper and share use the
            // photo_files entry at the same index.
            final String photoPath = "Gallery130395/gallery_751982_660614_130395/" + photoFiles[position];

            // Tag the view with its path; a cached image is shown at once
            ImageView imageView = photoHolder.thumbnail;
            ImageViewLoadCallback callback = new ImageViewLoadCallback(imageView, photoPath);
            imageView.setTag(photoPath);

            BitmapDrawable resultBitmapDrawable = imageCache.loadBitmap(photoPath, callback);

            // A non-null result is shown at once and the tag cleared; on null, the view keeps the
            // path tag and whatever drawable it had.
            if (resultBitmapDrawable != null) {
                imageView.setImageDrawable(resultBitmapDrawable);
                imageView.setTag(null);
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // The view is inflated with attachToRoot false, since RecyclerView attaches item views
            // itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoHolder(view);
        }

        public final class PhotoHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);

                // The context menu is registered only when at least one of its actions is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                    // A square of thumbnailSize, so each cell fills one column of the grid.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
            }

            @Override
            public final void onClick(View v) {
                // The detail class is looked up by name in this package; if it is missing, the tap
                // does nothing. The adapter position goes in the "index_position" extra.
                int position = getAdapterPosition();

                try {
                    final String packageName = Gallery130395.class.getPackage()
                            .getName();
                    final Class<?> detailClass = Class.forName(packageName
                            + ".Gallery130395_Content");

                    Intent intent = new Intent(Gallery130395.this, detailClass);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("index_position", position);

                    IntentLauncher.launch(Gallery130395.this, intent);

                } catch (ClassNotFoundException cnfe) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v,
                                                  ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (wallpaperEnabled) {
                    // Group ids 1 and 3 and the position used as the item id are what
                    // onContextItemSelected switches on.
                    menu.add(1, position, 0,
                            R.string.photo_context_menu_wallpaper);
                }

                if (shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change that this activity asked for gets the toast; clearing the flag keeps
            // later broadcasts silent.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
}
