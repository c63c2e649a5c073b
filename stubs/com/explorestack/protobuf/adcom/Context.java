// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: the context of a request.
package com.explorestack.protobuf.adcom;

import com.explorestack.protobuf.Message;

public final class Context implements Message {

    public static final class Geo implements Message {

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder implements Message.Builder {
            private String country = "";
            private String city = "";
            private String zip = "";
            private float lat;
            private float lon;
            private int utcoffset;
            private int accur;
            private long lastfix;

            public String getCountry() {
                return country;
            }

            public Builder setCountry(String value) {
                country = value;
                return this;
            }

            public String getCity() {
                return city;
            }

            public Builder setCity(String value) {
                city = value;
                return this;
            }

            public String getZip() {
                return zip;
            }

            public Builder setZip(String value) {
                zip = value;
                return this;
            }

            public float getLat() {
                return lat;
            }

            public Builder setLat(float value) {
                lat = value;
                return this;
            }

            public float getLon() {
                return lon;
            }

            public Builder setLon(float value) {
                lon = value;
                return this;
            }

            public int getUtcoffset() {
                return utcoffset;
            }

            public Builder setUtcoffset(int value) {
                utcoffset = value;
                return this;
            }

            public int getAccur() {
                return accur;
            }

            public Builder setAccur(int value) {
                accur = value;
                return this;
            }

            public long getLastfix() {
                return lastfix;
            }

            public Builder setLastfix(long value) {
                lastfix = value;
                return this;
            }

            @Override
            public Geo build() {
                return new Geo();
            }
        }
    }
}
