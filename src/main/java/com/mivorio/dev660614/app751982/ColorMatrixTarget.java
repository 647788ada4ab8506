package com.mivorio.dev660614.app751982;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.b.c;
import com.bumptech.glide.f.b.h;
import com.bumptech.glide.load.resource.a.b;

/**
 * Glide view target that tints drawables with a color matrix and restarts animations with the
 * stored loop count.
 */
public class ColorMatrixTarget extends c
{
  private ColorMatrix colorMatrix;
  private b drawable;
  private int loopCount = -1;

  @Override
  public final void a()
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
   * Re-tints and re-shows the current drawable immediately; mutate keeps the filter from spreading
   * to shared drawable state.
   */
  public final void setColorMatrix(ColorMatrix colorMatrix)
  {
    this.colorMatrix = colorMatrix;
    if ((this.drawable != null) && (colorMatrix != null))
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
      this.drawable.mutate();
      this.drawable.setColorFilter(filter);
      this.drawable.a(this.loopCount);
      applyDrawable(this.drawable);
    }
  }

  @Override
  public void a(Drawable drawable)
  {
    super.a(drawable);
  }

  public void showResource(b drawable, com.bumptech.glide.f.a.c<? super b> animation)
  {
    if (!drawable.a())
    {
      // A zero view or drawable height gives an infinite or NaN ratio, which fails the square
      // test.
      float imageViewRatio = (float)((ImageView)this.h).getWidth() / ((ImageView)this.h).getHeight();
      float drawableRatio = (float)drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();

      // Square drawables in square views are kept square at the view's width
      if ((Math.abs(imageViewRatio - 1.0F) <= 0.05F) && (Math.abs(drawableRatio - 1.0F) <= 0.05F))
      {
        drawable = new h(drawable, ((ImageView)this.h).getWidth());
      }
    }

    if ((drawable != null) && (this.colorMatrix != null))
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      drawable.mutate();
      drawable.setColorFilter(filter);
    }
    super.a(drawable, animation);
    // Stored after super so start/stop in a() and b() act on the shown drawable.
    this.drawable = drawable;
    this.drawable.a(this.loopCount);
    this.drawable.start();
  }

  @Override
  public void a(Exception e, Drawable drawable)
  {
    super.a(e, drawable);
  }

  @Override
  protected final void a(Object resource)
  {
    applyDrawable((b)resource);
  }

  @Override
  public void a(Object resource, com.bumptech.glide.f.a.c animation)
  {
    showResource((b)resource, animation);
  }

  private void applyDrawable(b drawable)
  {
    ((ImageView)this.h).setImageDrawable(drawable);
  }

  @Override
  public final void b()
  {
    if (this.drawable != null)
    {
      this.drawable.stop();
    }
  }

  @Override
  public final void b(Drawable drawable)
  {
    super.b(drawable);
  }

  /**
   * Placeholder drawables get the same tint so they match the loaded image.
   */
  @Override
  public final void c(Drawable drawable)
  {
    if (this.colorMatrix != null)
    {
      ColorMatrixColorFilter filter = new ColorMatrixColorFilter(this.colorMatrix);
      drawable.mutate();
      drawable.setColorFilter(filter);
    }
    ((ImageView)this.h).setImageDrawable(drawable);
  }
}
