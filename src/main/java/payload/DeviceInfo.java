/*
 * Holds device and app details and turns them into one JSONObject through the JsonPayload
 * contract. Three constructors fill progressively larger sets of fields, and the two longer ones
 * also record VPN state when SdkConfig.vpnCheckEnabled is set. toJSONObject writes each field
 * under a key returned by StringDecoder.decode and adds the VPN flag only when that same config
 * flag is set at serialization time.
 */
package payload;

import report.AppUtils;
import common.SdkConfig;
import decoder.StringDecoder;

import org.json.JSONObject;

public class DeviceInfo extends JsonPayload {
    String appKey;
    String type;
    String id;
    String name;
    String label;
    double scale;
    String region;
    String carrier;
    String network;
    String locale;
    boolean isVpn;
    String extra1;
    String extra2;

    /**
     * Leaves region, carrier, network, locale and both extras null and isVpn false; JSONObject.put
     * with a null value removes or skips the key, so those entries are simply absent from the
     * output.
     */
    public DeviceInfo(String appKey, String type, String id, String name, String label, double scale) {
        this.appKey = appKey;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.scale = scale;
    }

    public DeviceInfo(String appKey, String type, String id, String name, String label, double scale, String region, String carrier, String network, String locale) {
        this.appKey = appKey;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.scale = scale;
        this.region = region;
        this.carrier = carrier;
        this.network = network;
        this.locale = locale;
        // VPN state is only collected when the check is enabled
        if(SdkConfig.vpnCheckEnabled) {
            isVpn = AppUtils.isVPN();
        }
    }

    /**
     * Matches the ten-argument constructor and adds the two extra strings, with the same
     * conditional VPN lookup.
     */
    public DeviceInfo(String appKey, String type, String id, String name, String label, double scale, String region, String carrier, String network, String locale, String extra1, String extra2) {
        this.appKey = appKey;
        this.type = type;
        this.id = id;
        this.name = name;
        this.label = label;
        this.scale = scale;
        this.region = region;
        this.carrier = carrier;
        this.network = network;
        this.locale = locale;
        this.extra1 = extra1;
        this.extra2 = extra2;
        if(SdkConfig.vpnCheckEnabled) {
            isVpn = AppUtils.isVPN();
        }
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jObject  = new JSONObject();
        try {
            jObject.put(StringDecoder.decode(new byte[]{}, ""), appKey);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), type);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), id);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), name);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), label);
            // org.json rejects a NaN or infinite double with a JSONException, which the catch
            // below absorbs, so a bad scale leaves this key and every later key unset.
            jObject.put(StringDecoder.decode(new byte[]{}, ""), scale);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), region);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), carrier);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), network);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), locale);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), extra1);
            jObject.put(StringDecoder.decode(new byte[]{}, ""), extra2);
            // The flag is read again here rather than at construction, so if it was off when the
            // object was built and on now, isVpn is written as its default false.
            if(SdkConfig.vpnCheckEnabled) {
                jObject.put(StringDecoder.decode(new byte[]{}, ""), isVpn);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return jObject;
    }
}
