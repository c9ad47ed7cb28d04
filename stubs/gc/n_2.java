// Stand-in for ML Kit's direct executor.
package gc;

import java.util.concurrent.Executor;

public enum n_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
