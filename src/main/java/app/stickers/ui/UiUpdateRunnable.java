/*
 * Runnable that does one of two UI updates on an untyped target, chosen by kind.
 */
package app.stickers.ui;

import app.stickers.ui2.StickerListAdapter;

public final class UiUpdateRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiUpdateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch(kind) {
            // Kind 0 treats target as a RecyclerViewDisabler and shows its previous bitmap in the
            // preview dialog.
            case 0:
                RecyclerViewDisabler disabler = (RecyclerViewDisabler) target;
                disabler.getPreviewDialog().imageView.setImageBitmap(disabler.getPreviousBitmap());
                break;
            // Any other kind treats target as a StickerListAdapter; a target of the wrong type
            // throws ClassCastException.
            default:
                StickerListAdapter adapter = (StickerListAdapter) target;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
