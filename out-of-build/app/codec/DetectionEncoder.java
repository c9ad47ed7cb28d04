/*
 * Encodes a LogEventRecord as four named fields: errorCode, isColdCall, imageInfo and
 * detectorOptions, tagged 1 to 4 with the default encoding options. The static initializer builds
 * one FieldSpec per field once, and encode adds one value per descriptor to the EncoderContext in
 * tag order.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class DetectionEncoder implements ValueEncoder {

	public static final DetectionEncoder INSTANCE = new DetectionEncoder();
	/**
	 * Each descriptor pairs a field name with a tag number; the numbers follow the order in which
	 * encode adds the fields.
	 */
	public static final FieldSpec errorCodeDescriptor;
	public static final FieldSpec isColdCallDescriptor;
	public static final FieldSpec imageInfoDescriptor;
	public static final FieldSpec detectorOptionsDescriptor;

	static {
		errorCodeDescriptor =
				new FieldSpec("errorCode", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(1, EncodingOptions.DEFAULT))));
		isColdCallDescriptor =
				new FieldSpec("isColdCall", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(2, EncodingOptions.DEFAULT))));
		imageInfoDescriptor =
				new FieldSpec("imageInfo", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(3, EncodingOptions.DEFAULT))));
		detectorOptionsDescriptor =
				new FieldSpec("detectorOptions", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(4, EncodingOptions.DEFAULT))));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		LogEventRecord logEventRecord = (LogEventRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		ErrorCodeEnum errorCodeEnum = logEventRecord.errorCode;
		context.add(errorCodeDescriptor, errorCodeEnum);
		context.add(isColdCallDescriptor, logEventRecord.isColdCall);
		// The imageInfo field is given a null value instead of a value read from the record.
		context.add(imageInfoDescriptor, null);
		context.add(detectorOptionsDescriptor, logEventRecord.detectorOptions);
	}
}
