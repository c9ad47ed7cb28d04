/*
 * Provides one shared instance and a private static s_2 built from a fixed tag.
 */
package app.imageutils;

import com.android.billingclient.api.s_2;

public final class MlKitImageLogger {

  private static final s_2 logger = new s_2("MLKitImageUtils");
  public static final MlKitImageLogger INSTANCE = new MlKitImageLogger();

}
