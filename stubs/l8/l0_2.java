// Stand-in for UMP's form provider.
package l8;

public final class l0_2 {
    private final n_2 form;

    public l0_2(n_2 form) {
        this.form = form;
    }

    public n_2 F() {
        return form;
    }
}
