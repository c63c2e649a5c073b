// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: targeting parameters.
package io.bidmachine;

import android.location.Location;

public class TargetingParams {

    public static class Data {
        private String country;
        private String city;
        private String zip;
        private Location deviceLocation;

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getZip() {
            return zip;
        }

        public Location getDeviceLocation() {
            return deviceLocation;
        }
    }
}
