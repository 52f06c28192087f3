package ZensaDex;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

/** A vibration pattern read from JSON. */
@RunWith(RobolectricTestRunner.class)
public class VibrateUtilsTest {

    @Test
    public void patternFromJson() {
        Application app = RuntimeEnvironment.getApplication();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // VibrateUtils asks for the vibrator under its hidden service name
        shadowOf(app).setSystemService(eir7jgU_mannga.StringCodec.decode(new byte[]{}, ""), vibrator);
        ShadowVibrator shadow = shadowOf(vibrator);

        VibrateUtils.vibrateFromJson(app, "{\"\":[0,100,50,200]}", -1);
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadow.getPattern());

        VibrateUtils.vibrateFromJson(app, "{\"\":[0,12.5]}", -1); // a decimal duration vibrates nothing, and throws nothing
        assertArrayEquals(new long[]{0, 100, 50, 200}, shadow.getPattern());
    }
}
