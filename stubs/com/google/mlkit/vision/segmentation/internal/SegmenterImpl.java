// Stand-in for ML Kit's selfie SegmenterImpl.
package com.google.mlkit.vision.segmentation.internal;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

public final class SegmenterImpl extends MobileVisionBase {
    public final oc.a_2 options;

    /**
     * Ignores the context and keeps only the options.
     */
    public SegmenterImpl(Object context, oc.a_2 options) {
        this.options = options;
    }
}
