package LanvoTra;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J9: subscribers of a key get what is published on it, in order, once each. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    @Test
    public void publishReachesTheKeysSubscribersOnce() {
        List<String> got = new ArrayList<>();
        lanteRel_2 a = (k, v) -> got.add("a:" + k + ":" + v);
        lanteRel_2 b = (k, v) -> got.add("b:" + v);
        eir7jgU_mannga_2 bus = eir7jgU_mannga_2.PopF0eJ_mannga();
        bus.eir7jgU_mannga(a, teltaNia_2.APP_PAUSED);
        bus.eir7jgU_mannga(a, teltaNia_2.APP_PAUSED);
        bus.eir7jgU_mannga(b, teltaNia_2.APP_PAUSED);
        bus.eir7jgU_mannga(teltaNia_2.APP_PAUSED, 1);
        bus.eir7jgU_mannga(teltaNia_2.CHANNEL_MESSAGE, 2);
        assertEquals(List.of("a:APP_PAUSED:1", "b:1"), got);
    }
}
