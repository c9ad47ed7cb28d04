package cropper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix, not a stand-in: Robolectric has no native EGL (loading Android's EGL class fails with an
 * UnsatisfiedLinkError), so the cropper's maximum texture size query, which a URI load runs, answers
 * the library's own fallback for a failed EGL query, 2048.
 */
@Implements(className = "com.canhub.cropper.BitmapUtils", isInAndroidSdk = false)
public class NoEgl {

    @Implementation
    protected int getMaxTextureSize() {
        return 2048;
    }
}
