// Stand-in for RongCloud RTC: the engine settings (cn.rongcloud.rtc.api.RCRTCConfig); the codec is a device: plain.
package cn.rongcloud.rtc.api;

/**
 * Keeps codec flags that nothing reads; the real SDK applies them to encoding.
 */
public class RCRTCConfig {
    private boolean hardwareDecoder;
    private boolean hardwareEncoder;

    public static class Builder {
        private final RCRTCConfig config = new RCRTCConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder enableHardwareDecoder(boolean enable) {
            config.hardwareDecoder = enable;
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            config.hardwareEncoder = enable;
            return this;
        }

        public RCRTCConfig build() {
            return config;
        }
    }
}
