package evmelix.netbus.tesaa.netbusiness;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Finds a class among an object's generic type arguments: the pathfinders walk from the object's
 * generic interfaces (level 0) down the type arguments, and the argument at index is returned,
 * e.g. IResponse<List<Bean>> with path (0,0),(1,0) and index 0 gives Bean.
 */
public class GenericTypeResolver {
    public static Class resolveObjectArgument(Object obj, int index, List<Pathfinder> pathfinders) {
        Type type = null;
        for (Pathfinder p : pathfinders) {
            type = p.level == 0 ? obj.getClass().getGenericInterfaces()[p.index]
                    : ((ParameterizedType) type).getActualTypeArguments()[p.index];
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[index];
        return (Class) (arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg);
    }

    public static class Pathfinder {
        final int level;
        final int index;

        public Pathfinder(int level, int index) {
            this.level = level;
            this.index = index;
        }
    }
}
