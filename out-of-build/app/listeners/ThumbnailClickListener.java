/*
 * Handles a tap on a thumbnail. It takes the Bitmap at the holder's layout position from the
 * fragment's E0 and builds a Glide request for it with a LoadStrategy option. The request is
 * started with a target wrapping the fragment's F0 field, and Z is then called on the fragment.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.dorrelin.photoediting.h_2;
import com.dorrelin.photoediting.h_2$a_2$a_3$a;

import loading.LoadStrategy;
import options.LoadOptions;

import runtime.Checks;

public final class ThumbnailClickListener implements View.OnClickListener {

    public final h_2 fragment;

    public final h_2.a_2.a_3 viewHolder;

    public ThumbnailClickListener(h_2 fragment, h_2.a_2.a_3 viewHolder) {
        this.fragment = fragment;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        h_2 fragment = this.fragment;
        h_2.a_2.a_3 viewHolder = this.viewHolder;
        Checks.checkNotNullParameter(fragment, "this$0");
        Checks.checkNotNullParameter(viewHolder, "this$1");
        h_2.b_2 listener = fragment.F0;
        if (listener != null) {
            // The entry is cast to Bitmap, so E0 must hold a Bitmap at each layout position a
            // holder can show.
            com.bumptech.glide.k_2<Bitmap> request = com.bumptech.glide.b_2.e(fragment.P()).i().u((Bitmap) fragment.E0.get(viewHolder.getLayoutPosition()));
            LoadStrategy strategy = LoadStrategy.INSTANCE;
            com.bumptech.glide.k_2<Bitmap> q = request.q((LoadOptions) new LoadOptions().with(strategy));
            h_2$a_2$a_3$a target = new h_2$a_2$a_3$a(listener);
            // The target built from F0 is passed to t together with q itself.
            q.t(target, q);
        }
        // Z runs even when F0 is null and no request is made.
        fragment.Z();
    }
}
