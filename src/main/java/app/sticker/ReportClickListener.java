/*
 * Click handler shared by two adapters, chosen by type. Type 0 reads the category pair at the
 * clicked holder's layout position in a CategoryAdapter and passes the pair's second element to
 * that adapter's listener. Any other type opens a chooser to send an email about a StickerPack.
 * The email goes to the address in the app's email string resource, with a report subject and a
 * body formatted from the pack id and Telegram URL. A zoom transition is then applied.
 */
package app.sticker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.listeners.StickerCategory;

import category.StickerPackAdapter;

import model.StickerPack;

import sticker.wastickerapps.animated.R;

public final class ReportClickListener implements View.OnClickListener {
    public ReportClickListener(RecyclerView.Adapter<?> adapter, Object data, int type) {
        this.type = type;
        this.adapter = adapter;
        this.data = data;
    }

    public final RecyclerView.Adapter<?> adapter;
    public final Object data;
    public final int type;

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                CategoryAdapter categoryAdapter = (CategoryAdapter) adapter;
                // data must be the clicked row's view holder; its position is read at click time,
                // so it matches the current layout.
                RecyclerView.ViewHolder holder = (CategoryAdapter.CategoryViewHolder) data;
                StickerCategory category = categoryAdapter.pairs.get(holder.getLayoutPosition()).second;
                categoryAdapter.listener.onCategorySelected(category);
                break;
            default:
                StickerPackAdapter packAdapter = (StickerPackAdapter) adapter;
                StickerPack pack = (StickerPack) data;
                // A SEND intent that carries the recipient, subject and body as extras.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                Activity activity = packAdapter.getActivity();
                String[] recipients = new String[]{activity.getString(R.string.email)};
                emailIntent.putExtra("android.intent.extra.EMAIL", recipients);
                emailIntent.putExtra("android.intent.extra.SUBJECT", activity.getString(R.string.reportePack));
                // The pack id is turned into a string by concatenation and fills the first format
                // argument; the Telegram URL fills the second.
                emailIntent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.reportePack_text, pack.getPackId() + "", pack.getTelegramUrl()));
                // The message/rfc822 type narrows the chooser to apps that handle email messages.
                emailIntent.setType("message/rfc822");
                activity.startActivity(Intent.createChooser(emailIntent, "Send Email:"));
                // The transition is applied right after the chooser starts.
                activity.overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_out);
                break;
        }
    }
}
