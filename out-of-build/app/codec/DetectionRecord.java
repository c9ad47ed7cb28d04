/*
 * Mutable record grouping source info, detector mode, event data, model type and frame format.
 */
package app.codec;

public final class DetectionRecord {

	public ImageSourceRecord sourceInfo;
	public DetectorOptionsRecord detectorMode;
	public EventDataRecord eventData;
	public ModelTypeEnum modelType;
	public ImageFormatEnum frameFormat;

}
