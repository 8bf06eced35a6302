// Stand-in for the HMS Ads SDK's video settings, which no registry here serves.
package com.huawei.hms.ads;

public class VideoConfiguration {

    public static class Builder {
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
