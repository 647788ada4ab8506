/*
 * Loads bitmaps from the app's assets on a worker thread and hands them out as drawables.
 * loadBitmap answers from a soft-reference cache when it can; otherwise it queues a request,
 * returns null and makes sure a worker runs. The worker takes requests first in, first out,
 * decodes each through BitmapDecoder, caches it and posts the callback to the handler's thread.
 * The request list and the loaderThread field are guarded by the loader's own monitor, which
 * loadBitmap and the worker both take.
 */
package com.mivorio.dev660614.app751982;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class BitmapLoader
{
  private static final String TAG = BitmapLoader.class.getName();
  private final ArrayList<LoadRequest> pendingRequests;
  private final Handler handler;
  final Cache cache;
  private final LoaderTask loaderTask;
  /**
   * Held weakly so queued work does not keep the context alive; once it is collected, requests
   * still queued are dropped without a callback.
   */
  private WeakReference<Context> contextRef;
  private Thread loaderThread;

  private BitmapLoader(Cache cacheImpl, Context context)
  {
    // new Handler() binds to the calling thread's Looper, so create must run on a thread that has
    // one; every callback is delivered there.
    this.handler = new Handler();
    this.loaderTask = new LoaderTask();
    this.contextRef = null;
    // A Thread can be started only once, so this field is replaced by a fresh, unstarted thread
    // whenever a worker finishes.
    this.loaderThread = new Thread(this.loaderTask);
    this.cache = cacheImpl;
    this.pendingRequests = new ArrayList<LoadRequest>();
    this.contextRef = new WeakReference<Context>(context);
  }

  public static BitmapLoader create(Context context)
  {
    return new BitmapLoader(new MemoryCache(), context);
  }

  /**
   * A cached path whose bitmap is still reachable returns a drawable at once and the callback is
   * not called; otherwise null is returned and the callback later gets the drawable, unless
   * loading fails. Duplicate paths queue duplicate requests.
   */
  public final synchronized BitmapDrawable loadBitmap(String path, LoadCallback callback)
  {
    if (this.cache.contains(path))
    {
      Bitmap bitmap = this.cache.get(path);

      if (bitmap != null)
      {
        return new BitmapDrawable(bitmap);
      }
    }
    LoadRequest request = new LoadRequest(path, callback);
    // Appended under this loader's lock, which the worker holds to take a request or to end.
    this.pendingRequests.add(request);

    // Start the worker thread, or replace it once it has finished
    if (this.loaderThread.getState() == Thread.State.NEW)
    {
      this.loaderThread.start();
    }
    else
    {
      // A worker that is still alive is left alone; it takes the new request on its next pass.
      if (this.loaderThread.getState() == Thread.State.TERMINATED)
      {
        this.loaderThread = new Thread(this.loaderTask);
        this.loaderThread.start();
      }
    }
    return null;
  }

  /**
   * Soft references let the garbage collector clear bitmaps under memory pressure while the key
   * stays, so contains can be true while get returns null, which callers treat as a miss.
   */
  protected static final class MemoryCache
    implements BitmapLoader.Cache
  {
    private final HashMap<String, SoftReference<Bitmap>> map = new HashMap<String, SoftReference<Bitmap>>();

    public MemoryCache()
    {
    }

    @Override
    public final synchronized Bitmap get(String key)
    {
      // Keys are never removed, so a key found by contains stays present and this returns null
      // only for a cleared reference.
      return this.map.get(key).get();
    }

    @Override
    public final synchronized void put(String key, Bitmap bitmap)
    {
      this.map.put(key, new SoftReference<Bitmap>(bitmap));
    }

    @Override
    public final synchronized boolean contains(String key)
    {
      return this.map.containsKey(key);
    }
  }

  final class LoaderTask
    implements Runnable
  {
    private LoaderTask()
    {
    }

    @Override
    public final void run()
    {
      // All worker threads share this one task, so locking it keeps at most one of them in the
      // loop at a time.
      synchronized (this)
      {
        while (true)
        {
          final BitmapDrawable drawable1;
          final BitmapLoader.LoadRequest request;
          synchronized (BitmapLoader.this)
          {
            // The unstarted thread that takes this one's place is set under loadBitmap's lock, so
            // a request added after the list was found empty starts it.
            if (BitmapLoader.this.pendingRequests.isEmpty())
            {
              BitmapLoader.this.loaderThread = new Thread(BitmapLoader.this.loaderTask);
              break;
            }
            request = BitmapLoader.this.pendingRequests.remove(0);
          }

          if (request == null) {
            break;
          }
          // Path already cached, for example by an earlier duplicate request: the bitmap is read
          // again on the handler's thread, and if it was cleared meanwhile no callback runs.
          if ((BitmapLoader.this.cache.contains(request.path)) && (BitmapLoader.this.cache.get(request.path) != null))
          {
            BitmapLoader.this.handler.post(new Runnable()
            {
              @Override
              public final void run()
              {
                if (request.callback != null)
                {
                  Bitmap bitmap = BitmapLoader.this.cache.get(request.path);

                  if (bitmap != null)
                  {
                    request.callback.onBitmapLoaded(new BitmapDrawable(bitmap));
                  }
                }
              }
            });
          }
          else
          {
            Context context = null;
            if (BitmapLoader.this.contextRef != null)
            {
              context = BitmapLoader.this.contextRef.get();
            }
            if (context == null)
            {
              continue;
            }
            // An IOException from open, decode or close ends only this request, with no callback,
            // and the loop moves on.
            try
            {
              InputStream is = context.getResources().getAssets().open(request.path);
              try
              {
                // A null result caches nothing and sends no callback.
                Bitmap bitmap = BitmapDecoder.decodeSampled(is);
                if (bitmap != null)
                {
                  BitmapLoader.this.cache.put(request.path, bitmap);
                  drawable1 = new BitmapDrawable(context.getResources(), bitmap);
                  BitmapLoader.this.handler.post(new Runnable()
                  {
                    @Override
                    public final void run()
                    {
                      if (request.callback != null)
                      {
                        request.callback.onBitmapLoaded(drawable1);
                      }
                    }
                  });
                }
              }
              finally
              {
                is.close();
              }
            }
            catch (IOException ignored)
            {
            }
          }
        }
      }
    }
  }

  final class LoadRequest
  {
    final String path;
    final BitmapLoader.LoadCallback callback;

    public LoadRequest(String path, BitmapLoader.LoadCallback callback)
    {
      this.path = path;
      this.callback = callback;
    }
  }

  public static abstract interface LoadCallback
  {
    public abstract void onBitmapLoaded(BitmapDrawable drawable);
  }

  protected static abstract interface Cache
  {
    public abstract Bitmap get(String key);

    public abstract void put(String key, Bitmap bitmap);

    public abstract boolean contains(String key);
  }
}
