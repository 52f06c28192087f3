package ZensaDex;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import eir7jgU_mannga.StringCodec;

public class VibrateUtils {

    private static Vibrator vibratorInstance;

    private static Vibrator getVibrator(Context context) {
        if (vibratorInstance == null)
            vibratorInstance = (Vibrator) context.getApplicationContext().getSystemService(StringCodec.decode(new byte[]{}, ""));
        return vibratorInstance;
    }

    public static void vibrate(Context context, long millis) {
        vibrate(context, millis, -1);
    }

    /**
     * @param amplitude -1 for the default amplitude
     */
    public static void vibrate(Context context, long millis, int amplitude) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));
                else
                    vibrator.vibrate(millis);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Vibrates once with the given pattern.
     *
     * @param pattern Durations in milliseconds which alternately turn the vibrator off and on,
     *                starting with an off duration.
     *                WARNING: this API needs android.permission.VIBRATE permission.
     */
    public static void vibrate(Context context, long[] pattern) {
        vibrate(context, pattern, -1);
    }

    /**
     * Vibrates with a pattern read from JSON.
     *
     * @param context: context
     * @param patternStr: JSON object holding an array of durations in milliseconds
     * @param repeat:
     *                1.The repeat indicates the index in the pattern array to repeat again.
     *                2.If you set repeat = -1, the vibration will not loop.
     */
    public static void vibrateFromJson(Context context, String patternStr, int repeat) {
        try {
            JSONObject jsonObject = new JSONObject(patternStr);
            JSONArray jsonArray = jsonObject.getJSONArray(StringCodec.decode(new byte[]{65, 81, 16, 67, 81, 22, 95}, ""));

            long[] array = new long[jsonArray.length()];

            for (int i = 0; i < jsonArray.length(); i++) {
                array[i] = Long.parseLong(jsonArray.get(i).toString());
            }

            vibrate(context, array, repeat);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }


    public static void vibrate(Context context, int[] pattern, int repeat) {
        if (pattern != null && pattern.length > 0) {
            long[] array = new long[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                array[i] = pattern[i];
            }
            vibrate(context, array, repeat);
        }
    }

    public static void vibrate(Context context, long[] pattern, int repeat) {
        try {
            Vibrator vidrator = getVibrator(context);
            if (vidrator != null && vidrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vidrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
                } else {
                    vidrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param timings   durations of the waveform segments in milliseconds
     * @param amplitude vibration strength of each segment
     */
    public static void vibrate(Context context, long[] timings, int[] amplitude, int repeat) {
        try {
            Vibrator vidrator = getVibrator(context);
            if (vidrator != null && vidrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vidrator.vibrate(VibrationEffect.createWaveform(timings, amplitude, repeat == -1 ? -1 : repeat));
                } else {
                    vidrator.vibrate(timings, repeat);
                }
            }
        } catch (Exception e) {

        }
    }

    public static void cancel(Context context) {
        try {
            Vibrator vibrator = getVibrator(context);
            vibrator.cancel();
        } catch (Exception e) {

        }
    }

}
