// Stand-in for UMP's pending form-load listeners (success listener, failure listener).
package l8;

import consent.UpdateFailureListener;

public final class i_2 {
    public final Object a;
    public final UpdateFailureListener b;

    public i_2(Object onLoaded, UpdateFailureListener onFailure) {
        this.a = onLoaded;
        this.b = onFailure;
    }
}
