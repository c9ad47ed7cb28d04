/*
 * Frame provider backed by a key frame source. The constructor always installs the empty source,
 * so the next index is i + 1 and frame info just wraps the index.
 */
package image.decode;

import images.FixedQualityInfo;

import java.util.Collections;
import java.util.List;

public final class StaticFrameProvider implements FrameProvider {

    public final KeyFrameSource durationProvider;

    public static final class EmptyKeyFrameSource implements KeyFrameSource {
        @Override
        public final List<Integer> getKeyFrames() {
            return Collections.EMPTY_LIST;
        }

        @Override
        public final void reset() {}
    }

    public interface KeyFrameSource {
        List<Integer> getKeyFrames();
        void reset();
    }

    public StaticFrameProvider() {
        EmptyKeyFrameSource emptySource = new EmptyKeyFrameSource();
        this.durationProvider = emptySource;
    }

    @Override
    public final FixedQualityInfo getFrameInfo(int i) {
        this.durationProvider.reset();
        // The second argument is true exactly when the index is non-negative.
        return new FixedQualityInfo(i, i >= 0, false);
    }

    @Override
    public final int getNextFrameIndex(int i) {
        List<Integer> frames = this.durationProvider.getKeyFrames();
        boolean x = frames == null || frames.isEmpty();
        if (x) {
            return i + 1;
        }
        // With key frames present, the first one greater than i is returned, or Integer.MAX_VALUE
        // when none is. For frames [0, 5, 10], i = 5 gives 10 and i = 10 gives Integer.MAX_VALUE.
        int i2 = 0;
        while (true) {
            if (i2 >= frames.size()) {
                return Integer.MAX_VALUE;
            }
            if (frames.get(i2).intValue() > i) {
                return frames.get(i2).intValue();
            }
            i2++;
        }
    }
}
