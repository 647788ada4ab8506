/*
 * Runnable that, when run, starts one animation on one view; the view is held weakly and may be
 * collected first, in which case nothing happens.
 */
package com.mivorio.dev660614.app751982;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable
{
  private final WeakReference<View> viewRef;
  private final Animation animation;

  public AnimationStarter(View view, Animation animation)
  {
    this.viewRef = new WeakReference<View>(view);
    this.animation = animation;
  }

  @Override
  public final void run()
  {
    // Read once into a local so the reference cannot be cleared between the null check and the
    // call.
    View view = this.viewRef.get();
    Animation anim = this.animation;
    if ((view != null) && (anim != null)) {
      // Hidden-but-present views still animate, gone ones are skipped.
      if (view.getVisibility() != View.GONE)
        view.startAnimation(anim);
    }
  }
}
