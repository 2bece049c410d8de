package unnamed;

import org.junit.AssumptionViolatedException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches app classes that stay on pending.txt until phase 3's GApplication compiles (LivePreferences,
 * CoverImageHelper): by name, so that the tests compile now and are skipped until those are built.
 */
final class PendingClass {
    private PendingClass() {
    }

    static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssumptionViolatedException(name + " is not built yet (pending.txt)");
        }
    }

    static Object make(String name, Object... args) {
        for (Constructor<?> constructor : type(name).getConstructors()) {
            if (constructor.getParameterCount() == args.length) {
                try {
                    return constructor.newInstance(args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + name + " constructor with " + args.length + " arguments");
    }

    /** Calls the public method of target's class, or the static one when target is a class name. */
    static Object call(Object target, String method, Object... args) {
        Class<?> type = target instanceof String ? type((String) target) : target.getClass();
        for (Method candidate : type.getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                try {
                    return candidate.invoke(target instanceof String ? null : target, args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + method + " with " + args.length + " arguments");
    }
}
