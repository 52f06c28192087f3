/*
 * Models a configuration reply held as BaseResponse data. Config.merge overlays a newer Config
 * onto an existing one, using sentinel values to mean unset. Item checks its expiry against Clock
 * and compares by id alone.
 */
package model;

import android.text.TextUtils;

import api.BaseResponse;
import clock.Clock;
import strings.StringDecoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {
    public class Data {
        @norreMex.Alias("")
        public Config config;
        public ConfigModels.Settings settings;
        public String version;
        public Info info;
    }

    public static class Info {
        public String id;
        public String key;
    }

    public static class Config {
        @norreMex.Alias("")
        public List<Item> items;
        @norreMex.Alias("")
        public boolean enabled;
        @norreMex.Alias("")
        public String extra;

        @norreMex.Alias("")
        public int interval = Integer.MIN_VALUE;

        @norreMex.Alias("")
        public float ratio = 0.00f;

        /**
         * Any negative threshold counts as unset; merge copies only values of zero or more.
         */
        @norreMex.Alias("")
        public float threshold = -1.0f;

        /**
         * Takes over the values that are set in {@code other}; when {@code json} is given,
         * the enabled flag is read from it instead.
         */
        public void merge(Config other, JSONObject json) {
            if (other.items != null) {
                this.items = other.items;
            }
            if (other.interval != Integer.MIN_VALUE) {
                this.interval = other.interval;
            }
            // A ratio of exactly 0 counts as unset, so merge can never set ratio back to zero.
            if (other.ratio != 0) {
                this.ratio = other.ratio;
            }
            // With json, its boolean decides enabled, and a missing or non-boolean key is printed
            // and leaves enabled unchanged; without json, enabled can only go from false to true.
            if (json != null) {
                try {
                    boolean enabled = json.getBoolean(StringDecoder.decode(new byte[]{}, ""));
                    if (enabled != this.enabled) {

                        this.enabled = enabled;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!this.enabled && other.enabled != this.enabled) {
                this.enabled = other.enabled;
            }

            if (other.threshold >= 0) {
                this.threshold = other.threshold;
            }
        }
    }

    public class Item {
        @norreMex.Alias("")
        public String id;

        @norreMex.Alias("")
        public String name;

        @norreMex.Alias("")
        public String extra;

        @norreMex.Alias("")
        public int count;

        @norreMex.Alias("")
        public int expireTime;

        //判断是否有效  true有效
        public boolean isValid() {
            // An expireTime of 0 means the item never expires.
            if (expireTime == 0) {
                return true;
            }
            // Multiplied by 1000 in long arithmetic, so 2000000000 becomes 2000000000000 rather
            // than wrapping in int; the item is valid while this exceeds Clock's now().
            return (long) expireTime * 1000 > Clock.getInstance().now();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            // Requires the same class and matching ids, with TextUtils.equals treating two null
            // ids as equal; hashCode likewise uses only id.
            return TextUtils.equals(id, ((Item) o).id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
