/*
 * Decodes encoded image data into a decoded image. It first makes sure a format is known, probing
 * the stream if needed, and then routes by format. JPEG goes to the platform decoder with the
 * sample size. Extended WebP goes to an optional dedicated decoder or falls back to the platform.
 * Animated WebP needs its own decoder. Any other recognised format goes to the platform, and
 * UNKNOWN is rejected with ImageDecodeException. Static results carry the encoded image's rotation
 * angle and EXIF orientation.
 */
package image.decode;

import android.graphics.Bitmap;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imageformat.ImageFormatChecker;
import com.facebook.imagepipeline.platform.PlatformDecoder;

import common.ImageFormats;

import images.DecodedImage;
import images.EncodedImageData;
import images.FixedQualityInfo;
import images.ImageQuality;
import images.StaticBitmapImage;

import options.DecodeOptions;

import refs.CloseableRef;

import java.io.IOException;
import java.io.InputStream;

public final class DefaultImageDecoder implements ImageDecoder2 {
    /**
     * May be null; animated WebP input then fails with ImageDecodeException.
     */
    public final ImageDecoder2 animatedWebpDecoder;
    /**
     * May be null; extended WebP input then falls back to the platform decoder.
     */
    public final ImageDecoder2 extendedWebpDecoder;
    public final PlatformDecoder platformDecoder;

    /**
     * Expects the outer decode to have resolved the format already. It throws for UNKNOWN, for
     * animated WebP with no decoder, and for extended WebP whose width or height is -1.
     */
    public final ImageDecoder2 formatDispatcher = new ImageDecoder2() {
        @Override
        public final DecodedImage decode(EncodedImageData encodedImage, int sampleSize, ImageQuality qualityInfo, DecodeOptions options) {
            encodedImage.ensureMetadata();
            ImageFormat imageFormat = encodedImage.imageFormat;
            DefaultImageDecoder decoder = DefaultImageDecoder.this;
            if (imageFormat == ImageFormats.JPEG) {
                // Only the JPEG path passes sampleSize and the caller's quality info on; the
                // generic platform path uses neither.
                CloseableRef bitmapRef = decoder.platformDecoder.decodeJPEGFromEncodedImage(encodedImage, options.bitmapConfig, sampleSize);
                DecodedImage image;
                try {
                    encodedImage.ensureMetadata();
                    int rotationAngle = encodedImage.rotationAngle;
                    encodedImage.ensureMetadata();
                    int exifOrientation = encodedImage.exifOrientation;
                    image = new StaticBitmapImage(bitmapRef, qualityInfo, rotationAngle, exifOrientation);
                    if (DecodedImage.allowedExtras.contains("is_rounded")) {
                        image.extras.put("is_rounded", Boolean.FALSE);
                    }
                } finally {
                    // close runs even when building the image throws, so this method's reference
                    // is not left open on failure.
                    bitmapRef.close();
                }
                return image;
            }
            if (imageFormat == ImageFormats.EXTENDED_WEBP) {
                encodedImage.ensureMetadata();
                // -1 marks an unknown dimension; both width and height must be known before an
                // extended WebP is decoded.
                if (encodedImage.width != -1) {
                    encodedImage.ensureMetadata();
                    if (encodedImage.height != -1) {
                        options.getClass();
                        ImageDecoder2 webpDecoder = decoder.extendedWebpDecoder;
                        return webpDecoder != null
                                ? webpDecoder.decode(encodedImage, sampleSize, qualityInfo, options)
                                : decoder.decodeWithPlatform(encodedImage, options);
                    }
                }
                throw new ImageDecodeException("image width or height is incorrect", encodedImage);
            }
            if (imageFormat == ImageFormats.ANIMATED_WEBP) {
                ImageDecoder2 animatedDecoder = decoder.animatedWebpDecoder;
                if (animatedDecoder == null) {
                    throw new ImageDecodeException("Animated WebP support not set up!", encodedImage);
                }
                return animatedDecoder.decode(encodedImage, sampleSize, qualityInfo, options);
            }
            if (imageFormat == ImageFormat.UNKNOWN) {
                throw new ImageDecodeException("unknown image format", encodedImage);
            }
            return decoder.decodeWithPlatform(encodedImage, options);
        }
    };

    public DefaultImageDecoder(ImageDecoder2 extendedWebpDecoder, ImageDecoder2 animatedWebpDecoder, PlatformDecoder platformDecoder) {
        this.extendedWebpDecoder = extendedWebpDecoder;
        this.animatedWebpDecoder = animatedWebpDecoder;
        this.platformDecoder = platformDecoder;
    }

    @Override
    public final DecodedImage decode(EncodedImageData encodedImage, int sampleSize, ImageQuality qualityInfo, DecodeOptions options) {
        // getClass acts as a null check on options, failing before any metadata or stream work.
        options.getClass();
        encodedImage.ensureMetadata();

        // Detect the format from the stream when it is not known yet
        if (encodedImage.imageFormat == null || encodedImage.imageFormat == ImageFormat.UNKNOWN) {
            // The format is probed only when a stream is available; otherwise it is left as is and
            // the dispatcher decides.
            InputStream inputStream = encodedImage.getInputStream();
            if (inputStream != null) {
                try {
                    encodedImage.imageFormat = ImageFormatChecker.getImageFormat(inputStream);
                } catch (IOException e) {
                    ImageFormats.rethrow(e);
                    throw null;
                }
            }
        }
        return formatDispatcher.decode(encodedImage, sampleSize, qualityInfo, options);
    }

    /**
     * Fallback decode with no sample size that always marks the result as full quality, whatever
     * the caller asked for. It serves extended WebP without a dedicated decoder and formats with
     * no own path.
     */
    public final StaticBitmapImage decodeWithPlatform(EncodedImageData encodedImage, DecodeOptions options) {
        Bitmap.Config config = options.bitmapConfig;
        CloseableRef bitmapRef = this.platformDecoder.decodeFromEncodedImage(encodedImage, config);
        StaticBitmapImage imageResult;
        try {
            FixedQualityInfo fullQuality = FixedQualityInfo.FULL_QUALITY;
            encodedImage.ensureMetadata();
            int rotationAngle = encodedImage.rotationAngle;
            encodedImage.ensureMetadata();
            int exifOrientation = encodedImage.exifOrientation;
            imageResult = new StaticBitmapImage(bitmapRef, fullQuality, rotationAngle, exifOrientation);
            // The is_rounded extra is written as false only when the allowed-extras set includes
            // that key.
            if (DecodedImage.allowedExtras.contains("is_rounded")) {
                imageResult.extras.put("is_rounded", Boolean.FALSE);
            }
        } finally {
            bitmapRef.close();
        }
        return imageResult;
    }
}
