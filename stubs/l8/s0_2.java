// Stand-in for UMP's internal error: a code and a message, given out as a form error.
package l8;

import consent.ConsentError;

public final class s0_2 {
    private final int code;
    private final String message;

    public s0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ConsentError a() {
        return new ConsentError(code, message);
    }
}
