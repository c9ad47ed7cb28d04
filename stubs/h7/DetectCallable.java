// Stand-in for ML Kit's selfie-segmentation run: the mask is 1.0 where a pixel is visible (alpha > 16) and
// more than 48 (RGB distance) away from the background colour, the mean colour of the 1-px border; else 0.0.
package h7;

import android.graphics.Color;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

public final class DetectCallable implements Callable<mc.a_2> {
    private final ic.a_2 image;

    public DetectCallable(MobileVisionBase detector, int kind, ic.a_2 image) {
        this.image = image;
    }

    @Override
    public mc.a_2 call() {
        int width = image.b;
        int height = image.c;
        int[] pixels = new int[width * height];
        image.a.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0, green = 0, blue = 0, count = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    int pixel = pixels[y * width + x];
                    red += Color.red(pixel);
                    green += Color.green(pixel);
                    blue += Color.blue(pixel);
                    count++;
                }
            }
        }
        double backRed = count == 0 ? 0 : (double) red / count;
        double backGreen = count == 0 ? 0 : (double) green / count;
        double backBlue = count == 0 ? 0 : (double) blue / count;
        ByteBuffer mask = ByteBuffer.allocate(width * height * 4);
        for (int pixel : pixels) {
            double dr = Color.red(pixel) - backRed;
            double dg = Color.green(pixel) - backGreen;
            double db = Color.blue(pixel) - backBlue;
            // For a border mean of (200,200,200), an opaque (230,230,230) pixel is sqrt(2700) ≈ 52
            // away, so it counts as foreground; ML Kit instead gives model confidences between 0
            // and 1.
            boolean foreground = Color.alpha(pixel) > 16 && Math.sqrt(dr * dr + dg * dg + db * db) > 48;
            mask.putFloat(foreground ? 1f : 0f);
        }
        mask.rewind();
        return new mc.a_2(mask, width, height);
    }
}
