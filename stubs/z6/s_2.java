// Stand-in for UMP's form-load time-out: a form still loading reports "Web view timed out." to its failure
// listener.
package z6;

import l8.i_2;
import l8.j_2;
import l8.s0_2;

public final class s_2 implements Runnable {
    private final j_2 form;

    public s_2(j_2 form, int kind) {
        this.form = form;
    }

    @Override
    public void run() {
        Object pending = form.i.getAndSet(null);
        if (pending instanceof i_2) ((i_2) pending).b.onUpdateFailure(new s0_2(2, "Web view timed out.").a());
    }
}
