/*
 * Checks EventBus delivery: the same listener subscribed twice to one key gets each post once.
 * Subscribers of APP_PAUSED get the value in subscription order. A post on another key reaches
 * none of them.
 */
package LanvoTra;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Subscribers of a key get what is published on it, in order, once each. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    @Test
    public void publishReachesTheKeysSubscribersOnce() {
        List<String> got = new ArrayList<>();
        EventListener a = (k, v) -> got.add("a:" + k + ":" + v);
        EventListener b = (k, v) -> got.add("b:" + v);
        EventBus bus = EventBus.getInstance();
        bus.subscribe(a, EventType.APP_PAUSED);
        bus.subscribe(a, EventType.APP_PAUSED);
        bus.subscribe(b, EventType.APP_PAUSED);
        bus.post(EventType.APP_PAUSED, 1);
        bus.post(EventType.CHANNEL_MESSAGE, 2);
        // a comes before b because it subscribed first; the value 2 is absent because it was
        // posted on CHANNEL_MESSAGE.
        assertEquals(List.of("a:APP_PAUSED:1", "b:1"), got);
    }
}
