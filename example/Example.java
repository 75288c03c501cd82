/*
 * Shows the broker's publish-subscribe flow. Two printing subscribers register on overlapping
 * topics, and one message goes to three topics. Then alice is deregistered and a second message
 * follows.
 */
import classes.Broker;
import classes.Subscriber;
import java.util.Map;

/** Registers two subscribers, publishes, deregisters one and publishes again. */
public class Example {

    private static Subscriber printer(String name) {
        return (publisher, topic, vArg) ->
                System.out.println(name + " got " + topic + " from " + publisher + ": " + vArg);
    }

    public static void main(String[] args) {
        Broker broker = Broker.getInstance();
        Subscriber alice = printer("alice");
        Subscriber bob = printer("bob");
        broker.registerSubscriber(alice, "news", "weather");
        broker.registerSubscriber(bob, "news");

        // No subscriber is on sports, so it should print nothing; news goes to alice then bob.
        broker.publish("station", Map.of("text", "hello"), "news", "weather", "sports");
        broker.deRegisterSubscriber(alice);
        System.out.println("alice deregistered");
        broker.publish("station", Map.of("text", "again"), "news", "weather");
    }
}
