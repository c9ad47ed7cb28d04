// Stand-in for UMP's built consent form (the stand-in never builds one).
package l8;

public final class n_2 {
    private n_2() {
    }
}
