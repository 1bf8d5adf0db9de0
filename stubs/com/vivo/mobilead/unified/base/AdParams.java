/*
 * Stand-in for the ad network SDK (no network here): an ad request's params. A blank stand-in ad
 * has nothing to refresh, time out, turn, play or size, so only the position id is kept.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int dp) {
            return this;
        }

        public Builder setNativeExpressHegiht(int dp) {
            return this;
        }

        public AdParams build() {
            return new AdParams(positionId);
        }
    }
}
