/*
 * Loads classes by name through a static two-level cache keyed by class loader and then by name.
 * The results are checked against Fragment or cast to it. Lookup failures are turned into false or
 * into Fragment.InstantiationException. Subclasses supply instantiate, and all of them share the
 * one cache.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

public abstract class FragmentClassCache {
  public static final SimpleArrayMap<ClassLoader, SimpleArrayMap<String, Class<?>>> classCache = new SimpleArrayMap<>();

  public abstract Fragment instantiate(ClassLoader classLoader, String className);

  public static boolean isFragmentClass(ClassLoader classLoader, String className) {
    try {
      // A missing class yields false instead of an exception.
      return Fragment.class.isAssignableFrom(loadClass(classLoader, className));
    } catch (ClassNotFoundException unused) {
      return false;
    }
  }

  public static Class<?> loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
    SimpleArrayMap<String, Class<?>> arrayCache = classCache.get(classLoader);
    if (arrayCache == null) {
      arrayCache = new SimpleArrayMap<>();
      classCache.put(classLoader, arrayCache);
    }
    Class<?> cls = arrayCache.get(className);
    if (cls != null) {
      return cls;
    }
    // Loads without running static initializers. Only successes are cached, so an unknown name is
    // looked up again on every call.
    Class<?> clazz = Class.forName(className, false, classLoader);
    arrayCache.put(className, clazz);
    return clazz;
  }

  public static Class<? extends Fragment> loadFragmentClass(ClassLoader classLoader, String className) {
    try {
      return (Class<? extends Fragment>) loadClass(classLoader, className);
    } catch (ClassNotFoundException e) {
      // Both failure kinds become Fragment.InstantiationException, with a message naming the class
      // and the likely cause.
      throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class name exists", e);
    } catch (ClassCastException e2) {
      throw new Fragment.InstantiationException("Unable to instantiate fragment " + className + ": make sure class is a valid subclass of Fragment", e2);
    }
  }
}
