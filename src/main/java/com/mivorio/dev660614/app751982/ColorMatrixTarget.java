/*
 * Glide ImageView target that shows each loaded drawable with an optional color filter built from
 * a ColorMatrix and keeps animated drawables running. onResourceReady may wrap a near-square still
 * image in a SquaringDrawable, filters it, passes it to the base class for display and then keeps
 * it, so onStart, onStop and setColorMatrix act on what is shown.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorMatrixTarget extends ImageViewTarget<GlideDrawable>
{
  private ColorMatrix colorMatrix;
  private GlideDrawable drawable;
  /**
   * -1 is GlideDrawable's loop-forever value; it is applied to every drawable this target keeps.
   */
  private int loopCount = -1;

  @Override
  public final void onStart()
  {
    if (this.drawable != null)
    {
      this.drawable.start();
    }
  }

  public ColorMatrixTarget(ImageView view, ColorMatrix colorMatrix)
  {
    super(view);
    this.colorMatrix = colorMatrix;
  }

  /**
   * A null matrix is stored but leaves the current filter in place; a non-null one is applied to
   * the kept drawable, which is then set on the view again.
   */
  public final void setColorMatrix(ColorMatrix colorMatrix)
  {
    this.colorMatrix = colorMatrix;
    if ((this.drawable != null) && (colorMatrix != null))
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
      // Mutating first keeps the filter from reaching other drawables that share the same cached
      // state.
      this.drawable.mutate();
      this.drawable.setColorFilter(filter);
      this.drawable.setLoopCount(this.loopCount);
      applyDrawable(this.drawable);
    }
  }

  @Override
  public void onLoadStarted(Drawable drawable)
  {
    super.onLoadStarted(drawable);
  }

  @Override
  public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation)
  {
    if (!drawable.isAnimated())
    {
      // Example: a 100 by 98 view gives about 1.02 and a 200 by 200 image 1.0, both within 0.05,
      // so the image is wrapped with side 100. A zero height gives infinity or NaN, which never
      // passes.
      float imageViewRatio = (float)this.view.getWidth() / this.view.getHeight();
      float drawableRatio = (float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

      // Square drawables in square views are kept square at the view's width
      if ((Math.abs(imageViewRatio - 1.0F) <= 0.05F) && (Math.abs(drawableRatio - 1.0F) <= 0.05F))
      {
        drawable = new SquaringDrawable(drawable, this.view.getWidth());
      }
    }

    if ((drawable != null) && (this.colorMatrix != null))
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      drawable.mutate();
      drawable.setColorFilter(filter);
    }
    // The base class shows the drawable through setResource, or through the animation, which can
    // reach setDrawable.
    super.onResourceReady(drawable, animation);
    // Stored after super so onStart() and onStop() act on the shown drawable.
    this.drawable = drawable;
    this.drawable.setLoopCount(this.loopCount);
    this.drawable.start();
  }

  @Override
  public void onLoadFailed(Exception e, Drawable drawable)
  {
    super.onLoadFailed(e, drawable);
  }

  @Override
  protected final void setResource(GlideDrawable resource)
  {
    applyDrawable(resource);
  }

  private void applyDrawable(GlideDrawable drawable)
  {
    this.view.setImageDrawable(drawable);
  }

  @Override
  public final void onStop()
  {
    if (this.drawable != null)
    {
      this.drawable.stop();
    }
  }

  @Override
  public final void onLoadCleared(Drawable drawable)
  {
    super.onLoadCleared(drawable);
  }

  /**
   * Drawables set through this path get the same filter as loaded ones, mutated first.
   */
  @Override
  public final void setDrawable(Drawable drawable)
  {
    if (this.colorMatrix != null)
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      drawable.mutate();
      drawable.setColorFilter(filter);
    }
    this.view.setImageDrawable(drawable);
  }
}
