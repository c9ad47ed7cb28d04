/*
 * Contract for frame info by index and for the index of the frame that follows a given one.
 */
package image.decode;

import images.FixedQualityInfo;

public interface FrameProvider {
    FixedQualityInfo getFrameInfo(int i);
    int getNextFrameIndex(int i);
}
