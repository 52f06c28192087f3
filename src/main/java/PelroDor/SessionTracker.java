package PelroDor;

import analytics.Analytics;
import RenraBex.SharedPrefsHelper;
import lifecycle.LifecycleCallback;
import report.AppContext;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tracks session lifecycle and activity usage for analytics reporting.
 */
public class SessionTracker {

	private final String TAG = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
	private boolean DEBUG = false;

	private LifecycleCallback listener;
	private SessionReceiver receiver;

	private static boolean initialized = false;
	private boolean running = true; //should send idle
	private boolean newSession = true;

	private boolean stopRequested = false;

	private boolean resumeRequested = false;

	/**
	 * When the current session started.
	 */
	private long sessionStartTime = 0;

	private long elapsedBase = SystemClock.elapsedRealtime();
	private long wallBase = System.currentTimeMillis();

	private List<Activity> activityStack = null;

	/**
	 * The number of started activities. When this is 0, the session ends. We
	 * don't use the resumed count, because then the session would be stopped
	 * if the user opens a Dialog.
	 */
	private int startedCount = 0;

	private String sessionId = eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "");
	private long sessionIdTime = 0;

	private Activity foregroundActivity;

	private final Random random = new Random();

	private long lastActivityTime  = 0;
	private long timeoutSeconds = 30;

	private final Map<String, Long> activityStartTimes = new LinkedHashMap<String, Long>();

	private final Runnable idleCheck = new Runnable() {

		@Override
		public void run() {
			if (!running) {
				return;
			}

			reportIdle();
		}
	};

	/**
	 * Starts tracking session and activity usage.
	 * 
	 * @param context
	 *            the Context that contains the Application.
	 * @param listener
	 *            the listener that will be notified of session and activity
	 *            events.
	 */
	public void start(Context context, LifecycleCallback listener) {
		if (initialized) {
			Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
			return;
		}

		refreshTimeBase();

		receiver = new SessionReceiver();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
		intentFilter.addAction(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
		intentFilter.addAction(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
		context.getApplicationContext().registerReceiver(receiver,
				intentFilter);

		Application application = (Application) context
				.getApplicationContext();
		DEBUG = isDebuggable(context);
		
		if (activityStack != null) {
			activityStack.clear();
		}
		activityStack = new LinkedList<Activity>();
		this.listener = listener;
		
		startNewSession();

		registerLifecycleCallbacks(application);

		AppContext.getHandler().postDelayed(idleCheck, timeoutSeconds * 1000);

		initialized = true;
	}

	private void initApp(Application application) {

	}

	/**
	 * Registers the callbacks for this library.
	 * 
	 * @param application
	 *            the application where the callbacks are registered.
	 */
	private void registerLifecycleCallbacks(Application application) {
			// These callbacks are used for figuring out when an activity is
			// visible to the user.
			final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

				@Override
				public void onActivityCreated(Activity activity,
						Bundle savedInstanceState) {

					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
							+ activity.getComponentName().getClassName());
				}

				@Override
				public void onActivityStarted(Activity activity) {
					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
							+ activity.getComponentName().getClassName());
					startedCount++;
				}

				@Override
				public void onActivityResumed(Activity activity) {
					
					
					try {
						//Open Activity
						if(listener != null){
							listener.onActivityResumed(activity);
						}
						
						Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
						
						// Check lần mở cuối cùng
						long lastOpen = SharedPrefsHelper.getByKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), 0l);
						
						long currTime = System.currentTimeMillis();
						long runTime = currTime - lastOpen;
						Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + runTime);
						newSession = false;
						
						//quá 30s chưa tương tác -> tính là 1 new session
						if(runTime > 30000){
							
							Analytics.logEvent(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), null, true, false);
							SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), System.currentTimeMillis());
							try {
								calviNex.Reporter.report(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
								Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							newSession = true;
						}
						
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					
					
					String name = activity.getComponentName().getClassName();

					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + name);

					// Record when the activity was resumed
					activityStartTimes.put(name, getCurrentTimeMillis());

					/*
					 * Start a new session if the previous one has ended.
					 */
					if (!running) {
						startNewSession();
					}

					checkSessionTimeout();

					if (startedCount < 0) {
						// Make sure we don't count below 0.
						startedCount = 0;
					}
				}

				@Override
				public void onActivityPaused(Activity activity) {
					
					try {
						
						if(listener != null){
							listener.onActivityPaused(activity);
						}
						
						
						Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
						
						SharedPrefsHelper.putAndCommitKey(AppContext.getContext(), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), System.currentTimeMillis());
					
					} catch (Exception e) {
					}
					
					
					
					String name = activity.getComponentName().getClassName();

					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + name);

					recordActivityStop(name);

					if (listener != null) {
						listener.onBackground();
					}
				}

				@Override
				public void onActivityStopped(Activity activity) {
					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
							+ activity.getComponentName().getClassName());

					startedCount--;

					if (startedCount == 0) {
						endSession(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
					}
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity,
						Bundle outState) {
				}

				@Override
				public void onActivityDestroyed(Activity activity) {
					logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
							+ activity.getComponentName().getClassName());
				}
			};
			application.registerActivityLifecycleCallbacks(callbacks);
	}
	
	private void placeholder(){
		
	}
	
	/**
	 * Logs the message at verbose level when the application is debuggable.
	 * 
	 * @param message
	 */
	private void logDebug(String message) {
		if (!DEBUG) {
			return;
		}

		Log.v(TAG, message);
	}

	/**
	 * Checks whether the debug flag is set to true in the application's
	 * {@link android.content.pm.ApplicationInfo}.
	 * 
	 * @param context
	 *            the Context that contains the Application.
	 * @return whether or not the flag is set.
	 */
	private boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags
				& ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * Get the {@link Activity} at the top of the activity stack.
	 * 
	 * @return the activity at the top of the activity stack.
	 */
	private Activity getTopActivity() {
		Activity activity = null;
		if (activityStack != null && activityStack.size() > 0) {
			activity = activityStack.get(activityStack.size() - 1);
		}
		return activity;
	}

	/**
	 * Remove the {@code activity} from the activityStack.
	 * 
	 * @param activity
	 *            the activity to remove.
	 * @return {@code true} if the activity was on the stack.
	 */
	private boolean removeActivity(Activity activity) {
		boolean returnValue = false;
		if (activityStack != null && activityStack.size() > 0) {
			returnValue = activityStack.remove(activity);
		}
		return returnValue;
	}

	/**
	 * Resets the time base to the current elapsed and wall clock times.
	 */
	private void refreshTimeBase() {
		long newElapsed = SystemClock.elapsedRealtime();
		long newWall = System.currentTimeMillis();

		elapsedBase = newElapsed;
		wallBase = newWall;
	}

	/**
	 * Return a timestamp calculated from the elapsedRealtime. Use this method
	 * to avoid incorrect timestamps.
	 * 
	 * @return the current timestamp derived from the time base.
	 */
	private long getCurrentTimeMillis() {
		return wallBase + (SystemClock.elapsedRealtime() - elapsedBase);
	}

	/**
	 * Starts a new session.
	 */
	private void startNewSession() {
		logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + sessionStartTime);
		if (listener != null) {
			listener.onForeground();
		}
		beginSession();
	}

	/**
	 * Sets all fields as appropriate for a new session.
	 */
	private void beginSession() {
		sessionStartTime = getCurrentTimeMillis();
		random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
		if (newSession) {
			sessionId = sessionStartTime + "" + random.nextInt(1000);
			sessionIdTime = sessionStartTime;
		}

		lastActivityTime = sessionStartTime;
		
		running = true;
		scheduleIdleCheck();
	}

	/**
	 * Nếu sau timeoutSeconds(30s) + 10s tương tác user vẩn
	 * chưa tạo được 1 session mới thì tự tạo mới
	 */
	private void checkSessionTimeout() {
		long currTime = getCurrentTimeMillis();
		long runTime = (currTime - lastActivityTime);
		if (runTime > ((timeoutSeconds + 10) * 1000)) {
			newSession = true;
			beginSession();
		}
	}

	/**
	 * Ends the current session.
	 * 
	 * @param from
	 *            where the session end was triggered from
	 */
	private void endSession(String from) {
		// Should send session ended
		if (!running) {
			return;
		}

		long sessionLength = -1;

		long endTime = getCurrentTimeMillis();
		if (listener != null) {
			sessionLength = endTime - sessionStartTime;
			logDebug(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + from + eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "")
					+ sessionLength);
			listener.onSessionStart(sessionId,
					sessionIdTime, sessionLength);
		}

		running = false;
	}

	private void recordActivityStop(String name) {
		try {
			if (!TextUtils.isEmpty(name)) {
				long start = activityStartTimes.remove(name);
				long endTime = getCurrentTimeMillis();
				long activeTime = endTime - start;

				if (listener != null) {
					reportActivity(sessionId, sessionIdTime,
							name, start, activeTime);
				}
			}
		} catch (Exception e) {
			// Ignore
		}
		
		reportIdle();
	}

	/**
	 * 
	 * @param name
	 *            the name of the activity.
	 * @param activeTime
	 *            the amount of time (ms) that the activity was in the
	 *            foreground
	 */
	private void reportActivity(String sessionId,long sessionIdTime, String name,
			long startTime, long activeTime) {
		// Should send idle
		if (!running) {
			return;
		}
		
		listener.onSessionDetail(sessionId,
				sessionIdTime, name, startTime, activeTime);
	}

	/**
	 * Report an idle period.
	 */
	private void reportIdle() {
		Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
		
		try {
			// Report idle here.
			long endTime = getCurrentTimeMillis();
			if (listener != null) {
				long idleTime = endTime - lastActivityTime;
				listener.onSessionEnd(sessionId, sessionIdTime, lastActivityTime,
						idleTime);
				lastActivityTime = endTime;
				Log.v(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "") + idleTime);
			}
		} catch (Exception e) {
			Log.e(TAG, eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
			e.printStackTrace();
		}
				
		scheduleIdleCheck();
	}

	/**
	 * Schedules the next idle check timeoutSeconds into the future.
	 */
	private void scheduleIdleCheck() {
		// remove before schedule
		try {
			AppContext.getHandler().removeCallbacks(idleCheck);
		} catch (Exception ignored) {
		}

		try {
			AppContext.getHandler().postDelayed(idleCheck, timeoutSeconds * 1000);
		} catch (Exception ignored) {

		}

	}

	/**
	 * Receives the broadcasts registered in start and ends the session on the
	 * matching action.
	 */
	private class SessionReceiver extends BroadcastReceiver {

		private String action = null;

		@Override
		public void onReceive(Context context, Intent intent) {
			action = intent.getAction();

			if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equals(action)) {
				Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
			} else if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equals(action)) {
				Log.v(eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""), eir7jgU_mannga.HiddenText.reveal(new byte[]{}, ""));
				
				if(running){
					reportIdle();
				}
				
				running = false;
				
			} else if (eir7jgU_mannga.HiddenText.reveal(new byte[]{}, "").equals(action)) {
				
			}

		}
	}
}
