/*
 * Tests the singleton broker's delivery rules: per-topic registration order, skipping unknown
 * topics, duplicate registrations and one-occurrence removal. All tests share one broker, so each
 * test uses its own topic names. Each recorder subscriber logs name:topic into the test's list,
 * which the test compares with the expected sequence.
 */
package classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class BrokerTest {

    private final Broker broker = Broker.getInstance();
    private final Object publisher = new Object();
    private final Map<String, Object> vArg = new HashMap<>();
    private final List<String> log = new ArrayList<>();

    /**
     * Checks that the publisher and payload arrive as the very objects passed to publish.
     */
    private Subscriber recorder(String name) {
        return (publisher, topic, vArg) -> {
            assertSame(this.publisher, publisher);
            assertSame(this.vArg, vArg);
            this.log.add(name + ":" + topic);
        };
    }

    @Test
    public void getInstanceAlwaysGivesTheSameBroker() {
        assertSame(Broker.getInstance(), Broker.getInstance());
    }

    @Test
    public void registerAddsToEachTopicInRegistrationOrder() {
        this.broker.registerSubscriber(recorder("a"), "reg1", "reg2");
        this.broker.registerSubscriber(recorder("b"), "reg1");
        // Topics are delivered in the order named and, within a topic, in registration order: a, b
        // on reg1, then a on reg2.
        this.broker.publish(this.publisher, this.vArg, "reg1", "reg2");
        assertEquals(List.of("a:reg1", "b:reg1", "a:reg2"), this.log);
    }

    @Test
    public void publishReachesEachNamedTopicAndSkipsUnknownOnes() {
        // The one-element array lets the lambda refer to itself. It removes itself when pub2 is
        // delivered, and b must still get pub2.
        Subscriber[] quitter = new Subscriber[1];
        quitter[0] = (publisher, topic, vArg) -> this.broker.deRegisterSubscriber(quitter[0]);
        this.broker.registerSubscriber(quitter[0], "pub2");
        this.broker.registerSubscriber(recorder("a"), "pub1");
        this.broker.registerSubscriber(recorder("b"), "pub2");
        this.broker.registerSubscriber(recorder("c"), "pub3");
        // nobody has no subscribers and is skipped; pub3 isn't named, so c stays silent.
        this.broker.publish(this.publisher, this.vArg, "pub2", "nobody", "pub1");
        assertEquals(List.of("b:pub2", "a:pub1"), this.log);
    }

    @Test
    public void registeringTwiceDeliversTwice() {
        Subscriber a = recorder("a");
        this.broker.registerSubscriber(a, "twice");
        this.broker.registerSubscriber(a, "twice");
        this.broker.publish(this.publisher, this.vArg, "twice");
        assertEquals(List.of("a:twice", "a:twice"), this.log);
    }

    @Test
    public void deRegisterRemovesOneOccurrenceFromEveryTopic() {
        Subscriber a = recorder("a");
        this.broker.registerSubscriber(a, "de1", "de1", "de2");
        this.broker.registerSubscriber(recorder("b"), "de1");
        // This fresh lambda was never registered, so removing it must change nothing.
        this.broker.deRegisterSubscriber(recorder("never"));
        this.broker.deRegisterSubscriber(a);
        this.broker.publish(this.publisher, this.vArg, "de1", "de2");
        // a was on de1 twice and de2 once; removal leaves one a on de1.
        assertEquals(List.of("a:de1", "b:de1"), this.log);
    }
}
