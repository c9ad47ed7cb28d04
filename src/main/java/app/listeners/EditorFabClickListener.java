package app.listeners;

import android.app.Activity;
import android.view.View;

import app.share.StickerUtils;
import app.stickers.dao.AppExecutors;
import app.stickers.ui2.CloseDialogClickListener;
import app.stickers.ui2.StickersFragment;

import ivan.fernandez.tools.basededatos.AppDatabase;

import sticker.wastickerapps.animated.R;

import stickertools.StickerPackChecker;

import ui.tasks.UiRunnable;

/**
 * The WhatsApp tab's add button. On a worker thread every local pack (ids 1 to the highest) that
 * WhatsApp does not have yet is offered to it; when none is left, the "already added" dialog shows.
 */
public final class EditorFabClickListener implements View.OnClickListener {
    public final StickersFragment fragment;
    public final int mode;

    public EditorFabClickListener(StickersFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.requireActivity();
        new Thread(() -> {
            AppDatabase database = AppDatabase.DatabaseFactory.getInstance(activity, new AppExecutors());
            int packs = database == null ? 0 : database.stickerDao().getMaxPackId();
            boolean offered = false;
            for (int i = 1; i <= packs; i++) {
                String pack = "" + i;
                if (!StickerPackChecker.isPackAdded(activity, pack)) {
                    StickerUtils.INSTANCE.enableStickerPack(activity, pack, activity.getString(R.string.app_name) + " " + pack);
                    offered = true;
                }
            }
            if (!offered) {
                activity.runOnUiThread(new UiRunnable(fragment, 0, new CloseDialogClickListener(fragment)));
            }
        }).start();
    }
}
