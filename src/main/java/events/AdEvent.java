/*
 * Holds one ad revenue record and turns it into a JSON object. The constructors only store values,
 * and toJSONObject builds a new object from them on every call. The ten-argument constructor
 * leaves auctionId and rawValue null. Each JSON key comes from a StringDecoder.decode call instead
 * of a literal.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

import payload.JsonPayload;
import strings.StringDecoder;

/** Ad revenue event logged by Analytics.logAd. */
public class AdEvent extends JsonPayload {

    private final String networkName, adUnit, placementName, adFormat, adId;
    private final double value;
    private final String currency, creativeId, countryCode, precision, auctionId, rawValue;

    /**
     * Shorter form for records with no auction id or raw value; both fields stay null.
     */
    public AdEvent(String networkName, String adUnit, String placementName, String adFormat, String adId, double value,
                   String currency, String creativeId, String countryCode, String precision) {
        this(networkName, adUnit, placementName, adFormat, adId, value, currency, creativeId, countryCode, precision, null, null);
    }

    public AdEvent(String networkName, String adUnit, String placementName, String adFormat, String adId, double value,
                   String currency, String creativeId, String countryCode, String precision, String auctionId, String rawValue) {
        this.networkName = networkName;
        this.adUnit = adUnit;
        this.placementName = placementName;
        this.adFormat = adFormat;
        this.adId = adId;
        this.value = value;
        this.currency = currency;
        this.creativeId = creativeId;
        this.countryCode = countryCode;
        this.precision = precision;
        this.auctionId = auctionId;
        this.rawValue = rawValue;
    }

    /**
     * Each put writes one field, and value goes last as a double. On Android a put with a null
     * value removes that key, so null fields are left out of the result. A JSONException is
     * printed and the object built so far is returned, so callers may get only part of the fields.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, ""), networkName);
            obj.put(StringDecoder.decode(new byte[]{}, ""), adUnit);
            obj.put(StringDecoder.decode(new byte[]{}, ""), placementName);
            obj.put(StringDecoder.decode(new byte[]{}, ""), adFormat);
            obj.put(StringDecoder.decode(new byte[]{}, ""), adId);
            obj.put(StringDecoder.decode(new byte[]{}, ""), currency);
            obj.put(StringDecoder.decode(new byte[]{}, ""), creativeId);
            obj.put(StringDecoder.decode(new byte[]{}, ""), countryCode);
            obj.put(StringDecoder.decode(new byte[]{}, ""), precision);
            obj.put(StringDecoder.decode(new byte[]{}, ""), auctionId);
            obj.put(StringDecoder.decode(new byte[]{}, ""), rawValue);
            // put(String, double) throws a JSONException for NaN or infinity, so such a value is
            // missing from the returned object.
            obj.put(StringDecoder.decode(new byte[]{}, ""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
