package model;

import android.text.TextUtils;

import base.BaseResponse;
import clock.Clock;
import strings.StringDecoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponse extends BaseResponse<ConfigResponse.Data> {
    public class Data {
        @serialization.JsonKey("")
        public Config config;
    }

    public class Config {
        @serialization.JsonKey("")
        public List<Item> items;
        @serialization.JsonKey("")
        public boolean enabled;
        @serialization.JsonKey("")
        public String extra;

        @serialization.JsonKey("")
        public int interval = Integer.MIN_VALUE;

        @serialization.JsonKey("")
        public float ratio = 0.00f;

        @serialization.JsonKey("")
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
            if (other.ratio != 0) {
                this.ratio = other.ratio;
            }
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
        @serialization.JsonKey("")
        public String id;

        @serialization.JsonKey("")
        public String name;

        @serialization.JsonKey("")
        public String extra;

        @serialization.JsonKey("")
        public int count;

        @serialization.JsonKey("")
        public int expireTime;

        //判断是否有效  true有效
        public boolean isValid() {
            if (expireTime == 0) {
                return true;
            }
            return (long) expireTime * 1000 > Clock.getInstance().now();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;
            return TextUtils.equals(id, ((Item) o).id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
