/*
 * Picks an array's capability object by matching the trailing model number of its model string and
 * mapping the number's prefix to a model kind.
 */
package com.hp.tpd.system.uiview.logic.capabilities;

import com.hp.tpd.share.logger.Logger;
import com.hp.tpd.system.uiview.logic.interfaces.ArrayCapabilities;
import com.tpd.inform.data.array.TPDStorageArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CapabilitiesFactory {
	private final static Logger logger = Logger.getLogger( CapabilitiesFactory.class);

	static enum ModelType {
		MODEL_7200, MODEL_7400, MODEL_10400, MODEL_10800, MODEL_UNKNOWN;
	}

	public static ArrayCapabilities getCapabilities( TPDStorageArray array) {
		ArrayCapabilities cap = null;
		ModelType type = getModelType( array.getModel());

		switch( type) {
		case MODEL_7200: cap = new Model7200(array); break;
		case MODEL_7400: cap = new Model7400(array); break;
		case MODEL_10400: cap = new Model10400(array); break;
		case MODEL_10800: cap = new Model10800(array); break;
		// Models that match no known prefix still get an object, which derives its limits from the
		// array's own hardware.
		default: cap = new ModelUnknown(array);
		}
		return cap;
	}

	/**
	 * The model string must end in a 7 or V followed by three digits; a model ending in V400
	 * captures V400.
	 */
	static Pattern pattern =  Pattern.compile( "^.*([7V][0-9][0-9][0-9])$");
	static ModelType getModelType( String model){
		Matcher matcher = pattern.matcher( model);
		if( matcher.matches()) {
			String modelNum = matcher.group(1);
			// For example, 7200 maps to MODEL_7200 and V800 to MODEL_10800, while a captured 7600
			// matches no prefix and falls through.
			if( modelNum.startsWith("72")) {
				return ModelType.MODEL_7200;
			} else if( modelNum.startsWith("74")) {
				return ModelType.MODEL_7400;
			} else if( modelNum.startsWith("V4")) {
				return ModelType.MODEL_10400;
			} else if( modelNum.startsWith("V8")) {
				return ModelType.MODEL_10800;
			}
		}
		// Reached both when the pattern fails and when the captured number has none of the four
		// prefixes.
		logger.warn( "Unknown array model " + model);
		return ModelType.MODEL_UNKNOWN;
	}
}
