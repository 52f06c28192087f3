// Stand-in for com.ironsource.conf.DebugSettings (GoldSource settings, origin unclear, not rebuilt): a builder of the two switches set.
package com.ironsource.conf;

public class DebugSettings {
    private final boolean assetsDex;
    private final boolean devicePkgsDisable;

    private DebugSettings(Builder builder) {
        this.assetsDex = builder.assetsDex;
        this.devicePkgsDisable = builder.devicePkgsDisable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean assetsDex;
        private boolean devicePkgsDisable;

        public Builder setAssetsDex(boolean value) {
            assetsDex = value;
            return this;
        }

        public Builder setDevicePkgsDisable(boolean value) {
            devicePkgsDisable = value;
            return this;
        }

        public DebugSettings build() {
            return new DebugSettings(this);
        }
    }

    @Override
    public String toString() {
        return "assetsDex=" + assetsDex + ", devicePkgsDisable=" + devicePkgsDisable;
    }
}
