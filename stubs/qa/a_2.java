// Stand-in for UMP's ConsentDebugSettings (type only).
package qa;

public final class a_2 {
    private a_2() {
    }
}
