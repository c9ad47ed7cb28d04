/*
 * Click handler whose mode picks the action and fixes the type of payload: mode 0 expects a
 * PackViewHolder and toggles its detail panel, and any other mode expects a MainActivity, sets its
 * showPremiumDialog flag and shows the interstitial.
 */
package app.stickers.ui2;

import android.view.View;

import sticker.wastickerspps.animated.vistaprincipal.MainActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Object payload;
    public ToggleClickListener(Object payload, int mode) {
        this.payload = payload;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: { // expand or collapse the pack details and turn the arrow
                PackListAdapter.PackViewHolder vh = (PackListAdapter.PackViewHolder) payload;
                var binding = vh.binding;
                // A GONE panel opens with the arrow at 180 degrees; a VISIBLE or INVISIBLE one
                // collapses and the arrow returns to 0.
                if (binding.content.panel.getVisibility() == View.GONE) {
                    binding.content.panel.setVisibility(View.VISIBLE);
                    binding.header.arrow.setRotation(180);
                } else {
                    binding.header.arrow.setRotation(0);
                    binding.content.panel.setVisibility(View.GONE);
                }
            } break;
            default: {
                // A payload of the wrong type for the mode fails here with a ClassCastException.
                MainActivity act = (MainActivity) payload;
                act.showPremiumDialog = true;
                ad.AdRegistry.interstitial.show();
            } break;
        }
    }
}
