// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: masked privacy signals.
package io.bidmachine.protobuf.sdk;

import com.explorestack.protobuf.Message;

public final class MaskedSignals implements Message {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder implements Message.Builder {
        private Object userCity;
        private Object userZip;
        private Object userLat;
        private Object userLon;
        private Object deviceLat;
        private Object deviceLon;
        private Object accuracy;
        private Object lastfix;

        public Object getUserCity() {
            return userCity;
        }

        public Builder setUserCity(Object value) {
            userCity = value;
            return this;
        }

        public Object getUserZip() {
            return userZip;
        }

        public Builder setUserZip(Object value) {
            userZip = value;
            return this;
        }

        public Object getUserLat() {
            return userLat;
        }

        public Builder setUserLat(Object value) {
            userLat = value;
            return this;
        }

        public Object getUserLon() {
            return userLon;
        }

        public Builder setUserLon(Object value) {
            userLon = value;
            return this;
        }

        public Object getDeviceLat() {
            return deviceLat;
        }

        public Builder setDeviceLat(Object value) {
            deviceLat = value;
            return this;
        }

        public Object getDeviceLon() {
            return deviceLon;
        }

        public Builder setDeviceLon(Object value) {
            deviceLon = value;
            return this;
        }

        public Object getAccuracy() {
            return accuracy;
        }

        public Builder setAccuracy(Object value) {
            accuracy = value;
            return this;
        }

        public Object getLastfix() {
            return lastfix;
        }

        public Builder setLastfix(Object value) {
            lastfix = value;
            return this;
        }

        @Override
        public MaskedSignals build() {
            return new MaskedSignals();
        }
    }
}
