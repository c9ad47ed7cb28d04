/*
 * Unchecked decoding failure that carries the encoded image it concerns, thrown for unusable or
 * unsupported input.
 */
package image.decode;

import images.EncodedImageData;

public final class ImageDecodeException extends RuntimeException {
    public final EncodedImageData encodedImage;

    public ImageDecodeException(String message, EncodedImageData encodedImage) {
        super(message);
        this.encodedImage = encodedImage;
    }
}
