/*
 * A shared Callable whose call reads a static field of MobileVisionBase and always returns null,
 * so callers get no result.
 */
package app.imageutils;

import com.android.billingclient.api.s_2;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import java.util.concurrent.Callable;

public final class NullResultCallable implements Callable {
  public static final NullResultCallable INSTANCE = new NullResultCallable();

  @Override
  public final Object call() {
    s_2 logger = MobileVisionBase.g;
    return null;
  }
}
