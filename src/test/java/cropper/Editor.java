package cropper;

import static org.robolectric.Shadows.shadowOf;
import static testing.Host.idle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.share.StickerUtils;
import com.dorrelin.photoediting.EditImageActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import sticker.wastickerapps.animated.R;

/** The running editor with one image graphic, as the user meets it: its buttons, and results back. */
final class Editor {
    final EditImageActivity activity;
    private Intent sent;

    /** Opens the editor as MainActivity does: the image in the aux bitmap, BITMAP_CACHE set. */
    Editor(Bitmap image) {
        StickerUtils.saveAuxBitmap(RuntimeEnvironment.getApplication(), image);
        activity = Robolectric.buildActivity(EditImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class).putExtra("BITMAP_CACHE", true))
                .setup().get();
        idle();
    }

    /** Taps a button of the (first) image graphic; returns the intent the editor started for a result. */
    Intent tap(int buttonId) {
        graphics().get(0).findViewById(buttonId).performClick();
        idle();
        sent = shadowOf(activity).getNextStartedActivityForResult().intent;
        return sent;
    }

    /** Hands the finished screen's result to the editor as Android does. */
    void deliver(Activity screen) {
        shadowOf(activity).receiveResult(sent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    List<View> graphics() {
        ViewGroup photo = activity.findViewById(R.id.photoEditorView);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < photo.getChildCount(); i++) {
            if (photo.getChildAt(i).findViewById(R.id.imgPhotoEditorImage) != null) found.add(photo.getChildAt(i));
        }
        return found;
    }

    Bitmap image(View graphic) {
        ImageView view = graphic.findViewById(R.id.imgPhotoEditorImage);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
