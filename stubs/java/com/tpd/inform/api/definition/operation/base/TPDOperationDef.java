// Stand-in for the storage-array SDK (not available here): definition of one parameter of an array operation and its allowed values.
package com.tpd.inform.api.definition.operation.base;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.tpd.inform.api.TPDApi;
import com.tpd.inform.data.base.op.TPDOpXlatType;
import com.tpd.inform.data.opdef.TPDParamXlatList;
import com.tpd.inform.data.port.TPDPortType;

/**
 * A parameter of an operation. Its allowed values are a TPDParamRange, a TPDParamBoolean or a
 * TPDParamXlatList. A parameter may apply only to some port types, or only under some values of
 * another parameter (e.g. the connection mode of a port), with values that depend on it.
 */
public class TPDOperationDef {

    private final Object allowedValues;
    private Set<TPDPortType> portTypes;
    private Map<String, Object> valuesByCondition;

    protected TPDOperationDef(Object allowedValues) {
        this.allowedValues = allowedValues;
    }

    /** The parameter can be given on the array with this UID (any loaded array). */
    public boolean isAllowed(String arrayUID) {
        return TPDApi.getInstance().getArray(arrayUID) != null;
    }

    /** The allowed values on that array, null when the parameter cannot be given there. */
    public Object getAllowedValues(String arrayUID) {
        return isAllowed(arrayUID) ? allowedValues : null;
    }

    /** Limits the parameter to ports of these types. */
    protected void onlyForPortTypes(TPDPortType... types) {
        portTypes = new HashSet<TPDPortType>(Arrays.asList(types));
    }

    /** Limits the parameter to these values of the condition parameter, each with its allowed values. */
    protected void onlyUnder(String condition, Object values) {
        if (valuesByCondition == null) {
            valuesByCondition = new HashMap<String, Object>();
        }
        valuesByCondition.put(condition.toUpperCase(), values);
    }

    /** The parameter can be given for a port of this type. */
    public boolean isAllowed(String arrayUID, TPDPortType type) {
        return isAllowed(arrayUID) && (portTypes == null || portTypes.contains(type));
    }

    /** The parameter can be given when the condition parameter ({@code conditionDef}) has the given value. */
    public boolean isAllowed(String arrayUID, TPDOperationDef conditionDef, Object conditionValue) {
        return getAllowedValues(arrayUID, conditionDef, conditionValue) != null;
    }

    /**
     * The allowed values when the condition parameter ({@code conditionDef}, e.g. the connection
     * mode) has the given value (null: not known yet); null when the parameter does not apply then.
     */
    public Object getAllowedValues(String arrayUID, TPDOperationDef conditionDef, Object conditionValue) {
        if (!isAllowed(arrayUID)) {
            return null;
        }
        if (valuesByCondition == null || !(conditionValue instanceof TPDOpXlatType)) {
            return allowedValues;
        }
        String condition = ((TPDOpXlatType) conditionValue).getDescription();
        return condition == null ? null : valuesByCondition.get(condition.toUpperCase());
    }

    /** A list of values; the one named {@code defaultName} is the default. Each entry is id, text. */
    protected static TPDParamXlatList values(String defaultName, Object... idAndText) {
        TPDOpXlatType[] list = new TPDOpXlatType[idAndText.length / 2];
        for (int i = 0; i < list.length; i++) {
            String text = (String) idAndText[2 * i + 1];
            list[i] = TPDOpXlatType.build(BigInteger.valueOf(((Number) idAndText[2 * i]).longValue()),
                    text.toLowerCase(), text, text.equals(defaultName));
        }
        return new TPDParamXlatList(Collections.unmodifiableList(Arrays.asList(list)));
    }

    /** The values of a list whose text is one of {@code texts}, kept in the list's order. */
    protected static TPDParamXlatList subset(TPDParamXlatList all, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        TPDOpXlatType[] kept = all.getValues().stream().filter(v -> wanted.contains(v.getDescription()))
                .toArray(TPDOpXlatType[]::new);
        return new TPDParamXlatList(Collections.unmodifiableList(Arrays.asList(kept)));
    }
}
