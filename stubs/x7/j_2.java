// Stand-in for ML Kit's library-version lookup.
package x7;

public final class j_2 {
    public static final j_2 c = new j_2();

    private j_2() {
    }

    public String a(String library) {
        return "stand-in";
    }
}
