/*
 * Holds Android drawable state sets and pure static color math: the CIEDE2000 difference of two
 * Lab colors, an HSV darkening step and a weighted-brightness test for dark colors.
 */
package com.mivorio.dev660614.app751982;

import android.graphics.Color;

public final class ColorUtils
{
  /**
   * A negated attribute id matches only when that state is off, so this set means disabled.
   */
  static final int[] STATE_DISABLED = { -android.R.attr.state_enabled };
  static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
  static final int[] STATE_ACTIVATED = { android.R.attr.state_activated };
  static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
  static final int[] STATE_CHECKED = { android.R.attr.state_checked };
  static final int[] STATE_SELECTED = { android.R.attr.state_selected };
  static final int[] STATE_NOT_PRESSED_NOT_FOCUSED =
      { -android.R.attr.state_pressed, -android.R.attr.state_focused };
  /**
   * An empty set matches every state, so any entry after it in a state list is never reached.
   */
  static final int[] STATE_EMPTY = new int[0];
  static final int[] STATE_PRESSED_ENABLED = { android.R.attr.state_pressed, android.R.attr.state_enabled };
  static final int[] STATE_FOCUSED_ENABLED = { android.R.attr.state_focused, android.R.attr.state_enabled };
  static final int[] STATE_CHECKED_ENABLED = { android.R.attr.state_checked, android.R.attr.state_enabled };
  static final int[] STATE_SELECTED_ENABLED = { android.R.attr.state_selected, android.R.attr.state_enabled };

  /**
   * Each array holds L, a and b at indexes 0 to 2; the 1.0 factors below are kL, kC and kH.
   * Identical colors give 0: every delta is zero, deltaH has sin(0) and rh is zero.
   */
  public static double deltaE2000(double[] labA, double[] labB)
  {
    double l1 = labA[0];
    double a1 = labA[1];
    double b1 = labA[2];
    double l2 = labB[0];
    double a2 = labB[1];
    double b2 = labB[2];

    double lbar = (l1 + l2) / 2.0D;
    double c1 = Math.sqrt(a1 * a1 + b1 * b1);
    double c2 = Math.sqrt(a2 * a2 + b2 * b2);

    double cbar = (c1 + c2) / 2.0D;
    double tmp1 = Math.pow(cbar, 7.0D);

    double tmp2 = Math.pow(cbar, 7.0D) + Math.pow(25.0D, 7.0D);
    double tmp3 = Math.sqrt(tmp1 / tmp2);
    // A mean chroma of 0 gives G 0.5; a mean of 25 gives sqrt(0.5), so G is about 0.146.
    double g = 0.5D * (1.0D - tmp3);

    double a1Prime = a1 * (1.0D + g);
    double a2Prime = a2 * (1.0D + g);
    double c1Prime = Math.sqrt(a1Prime * a1Prime + b1 * b1);
    double c2Prime = Math.sqrt(a2Prime * a2Prime + b2 * b2);
    double cbarPrime = (c1Prime + c2Prime) / 2.0D;

    // Hues land in [0, 2pi): atan2 returns (-pi, pi], and negative results get 2pi added.
    double h1Prime = Math.atan2(b1, a1Prime) + (Math.atan2(b1, a1Prime) < 0.0D ? 1 : 0) * 2.0D * Math.PI;
    double h2Prime = Math.atan2(b2, a2Prime) + (Math.atan2(b2, a2Prime) < 0.0D ? 1 : 0) * 2.0D * Math.PI;
    double hbarPrime;
    // Means across the zero crossing: hues of 350 and 10 degrees differ by 340, so the mean is
    // (350 + 10 + 360) / 2 = 360, that is 0 degrees.
    if (Math.abs(h1Prime - h2Prime) > Math.PI)
    {
      hbarPrime = (h1Prime + h2Prime + 2.0D * Math.PI) / 2.0D;
    }
    else
    {
      hbarPrime = (h1Prime + h2Prime) / 2.0D;
    }
    double t = 1.0D - 0.17D * Math.cos(hbarPrime - 0.5235987755982988D) + 0.24D * Math.cos(2.0D * hbarPrime) + 0.32D * Math.cos(3.0D * hbarPrime + 0.10471975511965977D) - 0.2D * Math.cos(4.0D * hbarPrime - 1.0995574287564276D);

    // Shortest signed hue difference: with h1 350 and h2 10 degrees, h2 <= h1 gives 10 - 350 + 360
    // = 20 degrees.
    double deltahPrime = Math.abs(h1Prime - h2Prime) <= Math.PI ? h2Prime - h1Prime : h2Prime <= h1Prime ? h2Prime - h1Prime + 2.0D * Math.PI : h2Prime - h1Prime - 2.0D * Math.PI;
    double deltaL = l2 - l1;
    double deltaC = c2Prime - c1Prime;
    double deltaH = 2.0D * Math.sqrt(c1Prime * c2Prime) * Math.sin(deltahPrime / 2.0D);

    double sl = 1.0D + 0.015D * (lbar - 50.0D) * (lbar - 50.0D) / Math.sqrt((lbar - 50.0D) * (lbar - 50.0D) + 20.0D);
    double sc = 1.0D + 0.045D * cbarPrime;
    double sh = 1.0D + 0.015D * cbarPrime * t;

    double power7Final = Math.pow(cbarPrime, 7.0D);
    double toStackPartTwo = Math.pow(cbarPrime, 7.0D) + Math.pow(25.0D, 7.0D);
    double tmpsqrt = Math.sqrt(power7Final / toStackPartTwo);
    // Rotation term: -2 * sqrt(C'^7 / (C'^7 + 25^7)) * sin(2 * 30deg * exp(-((H' - 275deg) / 25deg)^2))
    double rt = -2.0D * tmpsqrt * Math.sin(0.5235987755982988D * Math.exp((57.29577951308232D * hbarPrime - 275.0D) / 25.0D * -((57.29577951308232D * hbarPrime - 275.0D) / 25.0D)) * 2.0D);

    double rh = rt * (deltaC / (1.0D * sc)) * (deltaH / (1.0D * sh));

    double ratioL = deltaL / (sl * 1.0D);
    double ratioC = deltaC / (1.0D * sc);
    double ratioH = deltaH / (1.0D * sh);
    double moreFinal = ratioL * ratioL + ratioC * ratioC + ratioH * ratioH + rh;

    return Math.sqrt(moreFinal);
  }

  /**
   * Scales the HSV value by 0.8, so 1.0 becomes 0.8 with hue and saturation kept; the one-argument
   * HSVToColor returns alpha 255, whatever the input alpha.
   */
  public static int darkenColor(int color)
  {
    float[] hsv = new float[3];
    Color.colorToHSV(color, hsv);

    hsv[2] *= 0.8F;
    return Color.HSVToColor(hsv);
  }

  // Weighted perceived brightness below 130 squared
  public static boolean isDarkColor(int color)
  {
    int redValue = Color.red(color);
    int greenValue = Color.green(color);
    int blueValue = Color.blue(color);
    // The weights add to 1, so mid grey 128 gives 16384, dark, and white about 65025, light; alpha
    // is ignored.
    return (int)(greenValue * greenValue * 0.691D + redValue * redValue * 0.241D + blueValue * blueValue * 0.068D) < 16900;
  }
}
