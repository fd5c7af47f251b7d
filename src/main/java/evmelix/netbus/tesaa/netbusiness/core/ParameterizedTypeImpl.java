/*
 * Hand-built ParameterizedType that lets the dispatcher describe types such as
 * ResponseBean<List<User>> at run time, with no owner type.
 */
package evmelix.netbus.tesaa.netbusiness.core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class raw;
    private final Type[] rawArguments;

    public ParameterizedTypeImpl(Class raw, Type[] rawArguments) {
        this.raw = raw;
        // A null argument array becomes empty, so getActualTypeArguments never returns null.
        this.rawArguments = rawArguments != null ? rawArguments : new Type[]{};
    }

    @Override
    public Type[] getActualTypeArguments() {
        return rawArguments;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public Type getRawType() {
        return raw;
    }
}
