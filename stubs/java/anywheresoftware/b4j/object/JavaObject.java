// Stand-in for the JavaObject library: calls a public method of the object by name; a String given
// for an enum parameter becomes that constant.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod(String name, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length) {
                continue;
            }
            Object[] converted = args.clone();
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                if (types[i].isEnum() && args[i] instanceof String) {
                    converted[i] = Enum.valueOf((Class) types[i], (String) args[i]);
                } else if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                    fits = false;
                }
            }
            if (fits) {
                return m.invoke(getObject(), converted);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
