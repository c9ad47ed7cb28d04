package com.applovin.exoplayer2.b;

import app.stickers.ui2.StickerListAdapter;

/**
 * UI-thread refresh posted by StickerListAdapter.onMessage (mode 3, the only mode passed): the
 * adapter redraws its rows; the message itself is carried along.
 */
public final class e0_2 implements Runnable {
    public final Object first;
    public final int mode;
    public final Object second;

    public e0_2(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public void run() {
        ((StickerListAdapter) first).notifyDataSetChanged();
    }
}
