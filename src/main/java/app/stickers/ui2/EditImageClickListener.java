/*
 * Opens the image editor from the fragment for a result, so the result comes back to the
 * fragment's onActivityResult under request code 231.
 */
package app.stickers.ui2;

import android.content.Intent;
import android.view.View;

import com.dorrelin.photoediting.EditImageActivity;

public class EditImageClickListener implements View.OnClickListener {
    public final StickersFragment fragment;
    public EditImageClickListener(StickersFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.requireActivity(), EditImageActivity.class);
        this.fragment.startActivityForResult(intent, 231);
    }
}
