// Stand-in for ML Kit's telemetry logger: last-logged times per event, the library version task, the name.
package app.encoding;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public final class f8_2 {
    public final Map<Object, Object> i = new HashMap<>();
    public final Task<String> e = Tasks.forResult("stand-in");
    public final String g;

    f8_2(String libraryName) {
        this.g = libraryName;
    }
}
