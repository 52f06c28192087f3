/*
 * Connects SocketClient to a local GameServer, stops the server and then measures each reconnect
 * delay. Each delay is taken as the distance to the main looper's next scheduled task, and the
 * clock is advanced by it before the next failure is awaited. After eight rounds the server is
 * restarted on the same port so that the next scheduled attempt reconnects. The static hosts and
 * autoConnect are reset at the end.
 */
package socket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import gameserver.GameServer;

/** A dropped connection is retried after 1, 2, 4 … s, capped at 60 s, and reconnects when the server is back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the socket alone, without the app's other timers
public class ReconnectManagerTest {

    /**
     * Waits until a task lies in the future, then returns the gap in whole seconds, truncated, so
     * a 1999 ms gap gives 1.
     */
    private static long nextDelaySeconds() throws InterruptedException {
        SocketClientsTest.await(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
        return (shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis()) / 1000;
    }

    @Test
    public void reconnectsWithGrowingCappedDelays() throws Exception {
        GameServer server = SocketClientsTest.startServer();
        lanteRel.AppCore.setContext(RuntimeEnvironment.getApplication());
        // DeviceUtils asks for the connectivity service under its hidden name
        shadowOf(RuntimeEnvironment.getApplication()).setSystemService(eir7jgU_mannga.StringCodec.decode(new byte[]{}, ""),
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        // Static, so it is set here and cleared again at the end of the test.
        lanteRel.AppCore.autoConnect = true;
        SocketClient.getInstance().init();
        ReconnectManager.getInstance().init();
        ConnectionManager.getInstance().connect();
        SocketClientsTest.await(() -> ConnectionManager.getInstance().isConnected());

        server.stop(1000);
        // The first failure must be reached before the first delay is read.
        SocketClientsTest.await(() -> ConnectionManager.getInstance().getState() == ConnectionManager.State.FAILED);
        List<Long> delays = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            long delay = nextDelaySeconds();
            delays.add(delay);
            // idleFor advances the paused looper clock by exactly that delay and runs the retry;
            // the await then sees that attempt fail as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(delay));
            SocketClientsTest.await(() -> ConnectionManager.getInstance().getState() == ConnectionManager.State.FAILED);
        }
        // Doubling from 1 reaches 32 after five steps; the next value, 64, is capped to 60 and
        // stays there.
        assertEquals(List.of(1L, 2L, 4L, 8L, 16L, 32L, 60L, 60L), delays);

        // startServer reuses the port stored from the first start, so the scheduled retry finds
        // the new server at the same address.
        server = SocketClientsTest.startServer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(nextDelaySeconds()));
        SocketClientsTest.await(() -> ConnectionManager.getInstance().isConnected());
        server.stop(1000);
        // Clears the hosts and autoConnect, both static, so that later tests do not connect to the
        // stopped server.
        config.ServerConfig.getInstance().setHosts();
        lanteRel.AppCore.autoConnect = false;
    }
}
