/*
 * Reads an enable flag, three colors and the display density once, in the constructor.
 * compositeOverlay then mixes the overlay and accent colors into a background by an
 * elevation-based fraction. It returns the input unchanged when the flag is off or when
 * f0.a_2.d(background, 255) differs from surfaceColor.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import ce.c0_2;

import sticker.wastickerapps.animated.R;

import u9.b_2;

public final class ElevationOverlayProvider {
  /**
   * Math.round(5.1000000000000005) yields 5, which is used only with accentColor in
   * compositeOverlay.
   */
  public static final int ELEVATION_THRESHOLD = (int) Math.round(5.1000000000000005);
  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  public ElevationOverlayProvider(Context context) {
    this.enabled =
        b_2.b(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor =
        c0_2.d(context, R.attr.elevationOverlayColor, 0);
    this.accentColor =
        c0_2.d(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor =
        c0_2.d(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  // Blends the overlay color into a surface-colored background according to the elevation.
  public final int compositeOverlay(float elevation, int backgroundColor) {
    if (!this.enabled || f0.a_2.d(backgroundColor, 255) != surfaceColor) {
      return backgroundColor;
    }

    float overlayAlphaFraction;
    // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 ≈ 9.24,
    // over 100 ≈ 0.092; Math.min caps the fraction at 1.
    if (displayDensity <= 0 || elevation <= 0) {
      overlayAlphaFraction = 0f;
    } else {
      overlayAlphaFraction = Math.min(
          ((4.5f * (float) Math.log1p(elevation / displayDensity)) + 2.0f) / 100.0f,
          1f);
    }
    // Saved so that the final f0.a_2.d call receives the background's own alpha.
    int alpha = Color.alpha(backgroundColor);
    int compositeColor =
        c0_2.g(
            overlayAlphaFraction, f0.a_2.d(backgroundColor, 255), overlayColor);
    // Skipped when the fraction is zero or the accent is Color.TRANSPARENT.
    if (overlayAlphaFraction > 0.0f && accentColor != Color.TRANSPARENT) {
      compositeColor =
          f0.a_2.b(
              f0.a_2.d(accentColor, ELEVATION_THRESHOLD), compositeColor);
    }
    return f0.a_2.d(compositeColor, alpha);
  }
}
