import classes.Broker;
import classes.Subscriber;
import java.util.Map;

/** Registers two subscribers, publishes, deregisters one and publishes again. */
public class Example {

    public static void main(String[] args) {
        Broker broker = Broker.getInstance();
        Subscriber alice = (publisher, topic, vArg) ->
                System.out.println("alice got " + topic + " from " + publisher + ": " + vArg);
        Subscriber bob = (publisher, topic, vArg) ->
                System.out.println("bob got " + topic + " from " + publisher + ": " + vArg);
        broker.registerSubscriber(alice, "news", "weather");
        broker.registerSubscriber(bob, "news");

        broker.publish("station", Map.of("text", "hello"), "news", "weather", "sports");
        broker.deRegisterSubscriber(alice);
        System.out.println("alice deregistered");
        broker.publish("station", Map.of("text", "again"), "news", "weather");
    }
}
