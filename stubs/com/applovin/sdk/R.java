// Stand-in for the AppLovin SDK's resource class: its id.ad_view_container is the app's banner container id.
package com.applovin.sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static int ad_view_container = sticker.wastickerapps.animated.R.id.ad_view_container;

        private id() {
        }
    }
}
