/*
 * Builds dynamic proxies of interfaces that record every call as the method name plus its
 * arguments and answer with a value set per method name through answer. A Throwable answer is
 * thrown, any other set answer is returned, and an unset primitive return gets false, 0L or 0.
 */
package unnamed;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records the calls made on interface stand-ins in the library-copy tests, and answers them. */
final class Fakes {
    final List<String> calls = new ArrayList<>();
    /**
     * Keyed by method name only, so overloads of one name share a single answer.
     */
    final Map<String, Object> answers = new HashMap<>();

    Fakes answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // Object's own methods are answered without being recorded: equals by identity,
            // hashCode by identity hash, and toString as the interface's simple name.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            calls.add(method.getName() + (args == null ? "" : Arrays.asList(args)));
            Object answer = answers.get(method.getName());
            if (answer instanceof Throwable) {
                throw (Throwable) answer;
            }
            if (answer != null || !method.getReturnType().isPrimitive()) {
                return answer;
            }
            // Any primitive return other than boolean or long gets the boxed int 0.
            return method.getReturnType() == boolean.class ? (Object) false : method.getReturnType() == long.class ? (Object) 0L : (Object) 0;
        }));
    }
}
