/*
 * Builds one viewer page from the arguments that newInstance sets: title and caption texts, the
 * caption panel's visibility, and the photo at an asset path. The loader is handed over directly,
 * not through the arguments, so onCreateView makes one when none is set. setCaptionVisible works
 * before, during or after the view's life, because the arguments keep the latest value and the
 * panel is touched only while it exists.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private BitmapLoader bitmapLoader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, BitmapLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("assetPath", assetPath);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionsVisible", captionsVisible);
        fragment.setArguments(args);
        // Kept in a field, not in the Bundle, so it lasts only as long as this instance.
        fragment.bitmapLoader = loader;
        return fragment;
    }

    /**
     * Kept in the arguments until the view exists, then applied to the panel.
     */
    public void setCaptionVisible(boolean visible, boolean animated) {
        // Storing the value first means a view made later, or remade after onDestroyView, starts
        // in the latest state.
        getArguments().putBoolean("captionsVisible", visible);
        if (captionPanel != null) {
            captionPanel.setVisibleAnimated(visible, animated);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        captionPanel = (SlidingPanel) view.findViewById(R.id.captionPanel);
        // The first state is set without animation, so the page appears with the panel already in
        // place.
        captionPanel.setVisibleAnimated(args.getBoolean("captionsVisible"), false);

        // A fragment that the system restored has no loader handed to it.
        if (bitmapLoader == null) {
            bitmapLoader = BitmapLoader.create(getActivity());
        }
        String assetPath = args.getString("assetPath");
        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        // The tag names the path this view waits for; when the loader returns a cached drawable,
        // it is shown at once and the tag is cleared.
        photo.setTag(assetPath);
        BitmapDrawable cached = bitmapLoader.loadBitmap(assetPath, new PhotoViewLoadCallback(photo, assetPath));
        if (cached != null) {
            photo.setImageDrawable(cached);
            photo.setTag(null);
        }
        getActivity().registerForContextMenu(photo);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that, until a new view is made, setCaptionVisible only updates the arguments.
        captionPanel = null;
    }
}
