/*
 * Callback the broker invokes for each published topic the subscriber registered under.
 */
package classes;

import java.util.Map;

@FunctionalInterface
public interface Subscriber {
    /**
     * Every subscriber of a topic receives the same vArg map instance.
     */
    void message(Object publisher, String topic, Map<String, Object> vArg);
}
