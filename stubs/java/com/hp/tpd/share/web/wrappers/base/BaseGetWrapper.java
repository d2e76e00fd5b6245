// Stand-in for the web framework (not available here): base of the JSON views answered by a GET.
package com.hp.tpd.share.web.wrappers.base;

import com.hp.tpd.share.web.model.base.BaseGet;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.BeanPropertyDefinition;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.JsonSerializable;
import org.codehaus.jackson.map.SerializerProvider;
import org.codehaus.jackson.map.introspect.AnnotatedMethod;
import org.codehaus.jackson.map.introspect.BasicBeanDescription;

/**
 * A view can limit its JSON to some properties (setFieldsToInclude); without that every property is
 * written.
 */
public abstract class BaseGetWrapper<T> extends BaseHypermediaWrapper implements BaseGet, Comparable<T>,
        JsonSerializable {

    /** JSON names of the properties to write; null writes all. */
    private Set<String> fieldsToInclude;

    public BaseGetWrapper() {
    }

    public void setFieldsToInclude(Set<String> fieldsToInclude) {
        this.fieldsToInclude = fieldsToInclude;
    }

    /** Writes the bean properties Jackson finds on the class (names, renames, ignores), filtered. */
    @Override
    public void serialize(JsonGenerator jgen, SerializerProvider provider) throws IOException {
        BasicBeanDescription desc = provider.getConfig().introspect(provider.constructType(getClass()));
        jgen.writeStartObject();
        for (BeanPropertyDefinition property : desc.findProperties()) {
            AnnotatedMethod getter = property.getGetter();
            if (getter == null || (fieldsToInclude != null && !fieldsToInclude.contains(property.getName()))) {
                continue;
            }
            Object value;
            getter.fixAccess();
            try {
                value = getter.getAnnotated().invoke(this);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new JsonMappingException("Cannot read property " + property.getName(), e);
            }
            provider.defaultSerializeField(property.getName(), value, jgen);
        }
        jgen.writeEndObject();
    }
}
