package classes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic-based publish/subscribe hub: each topic maps to the subscribers registered for it, in
 * registration order.
 */
@SuppressWarnings("unused")
public class Broker {

    // This is a singleton class ✅✅

    private static Broker instance = null;

    // Subscribers -> TopicID: String, Subscribers: List<Subscriber>
    private final Map<String, List<Subscriber>> table = new HashMap<>(11);

    private Broker() {}

    /**
     * A subscriber is added again on each call, so registering it twice for one topic means it
     * gets each message twice.
     */
    public void registerSubscriber(Subscriber s, String... topics) {
        for (String topic : topics) {

            // If we already have this topic, add the subscriber to its list.
            if(this.table.containsKey(topic)){
                this.table.get(topic).add(s);

                // If not, create it and initialize it with the subscriber
            } else {
                List<Subscriber> subscribers = new ArrayList<>();
                subscribers.add(s);
                this.table.put(topic, subscribers);
            }
        }
    }

    /**
     * Topics with no registered subscribers are skipped silently; every subscriber of a topic gets
     * the same vArg map. Changes made from within a callback take effect from the next publish.
     */
    public void publish(Object publisher, Map<String, Object> vArg, String... topics) {

        // Iterating through each topic
        for (String topic : topics) {

            // If topic exists, notify each subscriber
            if (this.table.containsKey(topic)) {
                for (Subscriber subscriber : new ArrayList<>(this.table.get(topic))) {
                    subscriber.message(publisher, topic, vArg);
                }
            }
        }
    }

    /**
     * Removes one occurrence per topic, so a twice-registered subscriber stays registered once.
     * Emptied topics remain as keys.
     */
    public void deRegisterSubscriber(Subscriber s) {
        for (String key : this.table.keySet()) {
            List<Subscriber> subscribers = this.table.get(key);

            // Remove subscriber from subscribers list
            if (subscribers.contains(s)) {
                subscribers.remove(s);
            }
        }
    }

    /**
     * Lazily creates the single instance; the null check is unsynchronized.
     */
    public static Broker getInstance(){
        if(instance == null){
            instance = new Broker();
        }

        return instance;
    }
}
