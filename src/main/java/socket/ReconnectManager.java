/*
 * Drives automatic reconnection by listening on the event bus for network, connection-state and
 * app lifecycle events, and calling ConnectionManager.connect when conditions allow. A failure
 * schedules a retry on a main-looper Handler with a delay that grows with each failure. A separate
 * login delay, set through delayReconnect, blocks every reconnect path until its own timer clears
 * it. init must run first, since it subscribes to the bus and seeds the network flag and id that
 * later network events are compared against.
 */
package socket;

import config.NetworkSettings;

import android.os.Handler;
import android.os.Looper;

import lanteRel.AppCore;

public class ReconnectManager implements LanvoTra.EventListener {
    private static ReconnectManager instance;
    /**
     * Both runnables are posted to this handler, so retries and the login-delay timer run on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean scheduled = false;
    private boolean networkAvailable;
    
    private int failureCount = 0;
    private int retryDelay = 1;
    /**
     * Login hold-off in seconds; any non-zero value makes isDelayed true, which stops both
     * tryConnect and scheduleReconnect.
     */
    private int loginDelay;
    private int lastNetworkId;
    
    public static ReconnectManager getInstance() {
        if (instance == null) {
            instance = new ReconnectManager();
        }
        return instance;
    }
    
    public void init() {
        LanvoTra.EventBus.getInstance().subscribe(this, LanvoTra.EventType.NETWORK_AVAILABLE);
        LanvoTra.EventBus.getInstance().subscribe(this, LanvoTra.EventType.CONNECTION_STATE);
        LanvoTra.EventBus.getInstance().subscribe(this, LanvoTra.EventType.APP_RESUMED);
        LanvoTra.EventBus.getInstance().subscribe(this, LanvoTra.EventType.APP_PAUSED);
        networkAvailable = ZensaDex.DeviceUtils.isNetworkConnected(AppCore.getContext());
        lastNetworkId = util.NetUtil.getNetworkId(AppCore.getContext());
        reset();
    }
    
    /**
     * Cancels a pending retry and restarts the backoff sequence, but leaves any posted login-delay
     * runnable in place.
     */
    public void reset() {
        mHandler.removeCallbacks(mRunnable);
        scheduled = false;
        failureCount = 0;
        retryDelay = 1;
    }
    
    @Override
    public void onEvent(LanvoTra.EventType eventType, Object data) {
        switch (eventType) {
            case APP_PAUSED:
                onAppPaused();
                break;
            case APP_RESUMED:
                onAppResumed();
                break;
            case NETWORK_AVAILABLE:
                onNetworkChanged((boolean) data);
                break;
            case CONNECTION_STATE:
                onStateChanged((ConnectionManager.State) data);
                break;
        }
    }
    
    private void onAppPaused() {
    }
    
    private void onAppResumed() {
        if (!ConnectionManager.getInstance().isConnected()) {
            tryConnect();
        }
    }
    
    /**
     * CONNECTED clears both the backoff and any login delay. FAILED first disables network
     * settings if the reconnect policy is blocked, and then still schedules a retry.
     */
    private void onStateChanged(ConnectionManager.State data) {
        switch (data) {
            case CONNECTED:
                reset();
                loginDelay = 0;
                break;
            case FAILED:
                if (policy.ReconnectPolicy.getInstance().isBlocked()) {
                    NetworkSettings.setEnabled(false);
                }
                scheduleReconnect();
                break;
        }
    }
    
    private void scheduleReconnect() {
        if (isDelayed()) {
            return;
        }
        
        ConnectionManager.State state = ConnectionManager.getInstance().getState();
        switch (state) {
            case CONNECTING:
            case CONNECTED:
            case CLOSING:
                return;
            default:
                break;
        }
        
        // Double the retry delay after each repeated failure, capped at 60 seconds
        failureCount++;
        // The first failure keeps the 1 s delay; later ones wait 2, 4, 8, 16 and 32 s, then 60 s
        // from the seventh failure on, because 64 exceeds the cap.
        if (failureCount > 1) {
            retryDelay *= 2;
            if (retryDelay > 60) {
                retryDelay = 60;
            }
        }
        
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, retryDelay * 1000);
    }
    
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            tryConnect();
        }
    };
    
    private void tryConnect() {
        if (isDelayed()) {
            return;
        }
        
        // Both the auto-connect flag and a live network are required; otherwise nothing is posted,
        // so the next attempt waits for another event.
        boolean canConnect = AppCore.autoConnect && ZensaDex.DeviceUtils.isNetworkConnected(AppCore.getContext());
        if (canConnect) {
            mHandler.removeCallbacks(mRunnable);
            ConnectionManager.getInstance().connect();
        }
    }
    
    /**
     * Reconnects only when the network comes up and something differs: it was down before, its id
     * changed, or the connection manager needs a relogin. Losing the network only updates the
     * stored flag and id.
     */
    private void onNetworkChanged(boolean data) {
        int networkId = util.NetUtil.getNetworkId(AppCore.getContext());
        if (data) {
            if (data != networkAvailable || networkId != lastNetworkId || ConnectionManager.getInstance().needsRelogin()) {
                reset();
                tryConnect();
            }
        }
        networkAvailable = data;
        lastNetworkId = util.NetUtil.getNetworkId(AppCore.getContext());
    }
    
    // Clears the login delay once it has elapsed and reconnects
    Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            loginDelay = 0;
            reset();
            tryConnect();
        }
    };
    
    /**
     * Stores the hold-off and restarts its timer. For example, delay 30 blocks reconnects until
     * delayRunnable runs 30000 ms later; a CONNECTED state zeroes it sooner, but the timer stays
     * posted.
     */
    public void delayReconnect(int delay) {
        loginDelay = delay;
        mHandler.removeCallbacks(delayRunnable);
        mHandler.postDelayed(delayRunnable, loginDelay * 1000);
    }
    
    boolean isDelayed() {
        return loginDelay != 0;
    }
    
    public void retryConnect() {
        if (!networkAvailable) {
            return;
        }
        reset();
        tryConnect();
    }
    
}
