/*
 * Encodes a DetectorOptionsRecord by handing its three fields to the target context. Each field is
 * keyed by one static mb.c_2, built in the static block from a name string and a FieldTag numbered
 * 1, 2 or 3, all with IntEncoding.DEFAULT.
 */
package app.codec;

import java.io.IOException;

public final class InferenceEncoder implements mb.d_2 {
  public static final InferenceEncoder INSTANCE = new InferenceEncoder();
  public static final mb.c_2 INFERENCE_COMMON_LOG_EVENT;
  public static final mb.c_2 IMAGE_INFO;
  public static final mb.c_2 DETECTOR_OPTIONS;

  static {
    IntEncoding encoding = IntEncoding.DEFAULT;
    INFERENCE_COMMON_LOG_EVENT = new mb.c_2("inferenceCommonLogEvent", androidx.activity.e_2.h(androidx.activity.e_2.g(MetricEvent.class, new FieldTag(1, encoding))));
    IMAGE_INFO = new mb.c_2("imageInfo", androidx.activity.e_2.h(androidx.activity.e_2.g(MetricEvent.class, new FieldTag(2, encoding))));
    DETECTOR_OPTIONS = new mb.c_2("detectorOptions", androidx.activity.e_2.h(androidx.activity.e_2.g(MetricEvent.class, new FieldTag(3, encoding))));
  }

  @Override
  public final void a(Object value, Object target) throws IOException {
    DetectorOptionsRecord detectorOptionsRecord = (DetectorOptionsRecord) value;
    mb.e_2 context = (mb.e_2) target;
    // Fields go to context.a in tag order 1, 2, 3. A value that is not a DetectorOptionsRecord
    // fails at the cast above before anything is written.
    InferenceCommonLogEvent logEvent = detectorOptionsRecord.inferenceCommonLogEvent;
    context.a(INFERENCE_COMMON_LOG_EVENT, logEvent);
    context.a(IMAGE_INFO, detectorOptionsRecord.imageInfo);
    context.a(DETECTOR_OPTIONS, detectorOptionsRecord.detectorOptions);
  }
}
