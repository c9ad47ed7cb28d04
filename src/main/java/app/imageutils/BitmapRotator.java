/*
 * Copies the top-left uprightWidth by uprightHeight region of a bitmap. A nonzero rotation turns
 * it that many degrees through a filtered Matrix.
 */
package app.imageutils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapRotator {

  public static Bitmap rotateAndCrop(
      Bitmap oriented,
      int rotation,
      int uprightWidth,
      int uprightHeight) {
    // Zero skips the matrix: a plain region copy.
    if (rotation == 0) {
      return Bitmap.createBitmap(oriented, 0, 0, uprightWidth, uprightHeight);
    }
    Matrix matrix = new Matrix();
    matrix.postRotate(rotation);
    return Bitmap.createBitmap(oriented, 0, 0, uprightWidth, uprightHeight, matrix, true);
  }

}
