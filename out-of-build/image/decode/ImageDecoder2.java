/*
 * Single-method contract that turns encoded data, a sample size, quality info and options into a
 * decoded image.
 */
package image.decode;

import images.DecodedImage;
import images.EncodedImageData;
import images.ImageQuality;

import options.DecodeOptions;

public interface ImageDecoder2 {
    DecodedImage decode(EncodedImageData encodedImage, int sampleSize, ImageQuality qualityInfo, DecodeOptions options);
}
