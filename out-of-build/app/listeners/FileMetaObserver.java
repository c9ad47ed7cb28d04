/*
 * Takes the value handed to method b, casts it to FileSaveHelper.a_2, and checks that both the
 * value and the stored helper are non-null. Nothing else is done with the value.
 */
package app.listeners;

import com.dorrelin.photoediting.FileSaveHelper;

import runtime.Checks;

public final class FileMetaObserver implements androidx.lifecycle.r_2 {

    public final FileSaveHelper fileSaveHelper;

    public FileMetaObserver(FileSaveHelper fileSaveHelper) {
        this.fileSaveHelper = fileSaveHelper;
    }

    @Override
    public final void b(Object obj) {
        FileSaveHelper fileSaveHelper = this.fileSaveHelper;
        // The cast throws ClassCastException if b is given any other type.
        FileSaveHelper.a_2 fileMeta = (FileSaveHelper.a_2) obj;
        Checks.checkNotNullParameter(fileSaveHelper, "this$0");
        Checks.checkNotNullParameter(fileMeta, "fileMeta");
    }
}
