// Stand-in for the web framework (not available here): the parameters of a JSON request body, converted on demand to the object the action expects.
package com.hp.tpd.share.converters;

import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

public class JsonActionParameters<T> {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Map<String, Object> parameters = new LinkedHashMap<>();

    /** Jackson calls this for each property of the body. */
    @JsonAnySetter
    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }

    /** The body's parameters as an object of the given class (its setters are filled by name). */
    public <W> W convert(Class<W> type) throws ConversionException {
        try {
            return MAPPER.convertValue(parameters, type);
        } catch (IllegalArgumentException e) {
            throw new ConversionException("Cannot read the parameters as " + type.getSimpleName() + ": "
                    + e.getMessage(), e);
        }
    }
}
