/*
 * Turns on light navigation bar appearance; passing the flag as both value and mask changes only
 * that bit.
 */
package app.editor.listeners;

import android.view.WindowInsetsController;

public final class StatusBarHelper {
    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        );
    }
}
