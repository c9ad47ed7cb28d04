/*
 * Mutable holder for an index, an enabled flag and a count, all set by the constructor.
 */
package app.release;

public final class SampleInfo {
    public boolean enabled;
    public int index;

    public int count;

    public SampleInfo(int index, boolean enabled, int count) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
