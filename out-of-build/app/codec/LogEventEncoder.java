/*
 * Encodes an EventDataRecord as three fields: logEventKey, eventCount and inferenceDurationStats,
 * tagged 1 to 3 with the default encoding options. The static initializer builds one FieldSpec per
 * field once, and encode adds the record's values to the EncoderContext in tag order.
 */
package app.codec;

import app.encoders.EncoderContext;
import app.encoders.FieldSpec;
import app.encoders.ValueEncoder;

import java.io.IOException;

public final class LogEventEncoder implements ValueEncoder {

	public static final LogEventEncoder INSTANCE = new LogEventEncoder();
	/**
	 * The descriptors are shared by every encode call and hold only a name and a tag number.
	 */
	public static final FieldSpec logEventKeyDescriptor;
	public static final FieldSpec eventCountDescriptor;
	public static final FieldSpec inferenceDurationStatsDescriptor;

	static {
		logEventKeyDescriptor =
				new FieldSpec("logEventKey", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(1, EncodingOptions.DEFAULT))));
		eventCountDescriptor =
				new FieldSpec("eventCount", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(2, EncodingOptions.DEFAULT))));
		inferenceDurationStatsDescriptor =
				new FieldSpec("inferenceDurationStats", androidx.activity.e_2.h(androidx.activity.e_2.g(ProtoTag.class, new FieldTag(3, EncodingOptions.DEFAULT))));
	}

	@Override
	public final void encode(Object obj, Object dataEncoder) throws IOException {
		EventDataRecord eventData = (EventDataRecord) obj;
		EncoderContext context = (EncoderContext) dataEncoder;
		LogEventRecord logEventRecord = eventData.logEvent;
		// The nested LogEventRecord is passed to the context whole, as the single value of field
		// 1, not flattened into this record's fields.
		context.add(logEventKeyDescriptor, logEventRecord);
		context.add(eventCountDescriptor, eventData.eventCount);
		context.add(inferenceDurationStatsDescriptor, eventData.inferenceDurationStats);
	}
}
