package com.jaldavo.sdk.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

public final class LocationProvider extends LocationProviderBase implements LocationSource {
    private static final String TAG = "c22";

    private Location lastLocation;
    private LocationManager locationManager;

    public LocationProvider(final Context ctx) {
        super(ctx);
        if (getContext() != null) {
            refresh();
        }
    }

    private boolean hasLocationPermission() {
        return
                getContext() != null &&
                        (getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * @return whether str1 and str2 are equal or both null
     */
    private boolean equalsNullable(String str1, String str2) {
        return (str1 == null) ? (str2 == null) : str1.equals(str2);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void refresh() {
        if (getContext() == null) {
            return;
        }
        try {
            locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            Location gpsLocation = null;
            Location networkLocation = null;
            if (hasLocationPermission() && locationManager != null) {
                // getting GPS status
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                // getting network status
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (gpsLocation != null) {
                lastLocation = gpsLocation;
                if (networkLocation != null && isBetterLocation(networkLocation, gpsLocation)) {
                    lastLocation = networkLocation;
                }
            } else if (networkLocation != null) {
                lastLocation = networkLocation;
            }
        } catch (SecurityException se) {
            // There is a known Android Firmware bug that can cause this.
            SdkLogger.warn(TAG,"Unable to access locationManager due to android firmware bug.");
        }
    }

    @Override
    public Float getAccuracy() {
        if (lastLocation != null) {
            return lastLocation.getAccuracy();
        }
        return null;
    }

    @Override
    public Double getLatitude() {
        if (lastLocation != null) {
            return lastLocation.getLatitude();
        }
        return null;
    }

    @Override
    public Double getLongitude() {
        if (lastLocation != null) {
            return lastLocation.getLongitude();
        }
        return null;
    }

    @Override
    public boolean hasLocation() {
        return lastLocation != null;
    }

    @Override
    public Long getLocationAge() {
        if (lastLocation != null) {
            return (System.currentTimeMillis() - lastLocation.getTime()) / 1000;
        }
        return null;
    }

    protected boolean isBetterLocation(Location location, Location currentBestLocation) {
        boolean isBetterLocation;
        if (currentBestLocation == null) {
            // A new location is always better than no location
            isBetterLocation = true;
        } else if (location == null) {
            isBetterLocation = false;
        } else {
            int twoMinutes = 1000 * 60 * 2;
            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            boolean isSignificantlyNewer = timeDelta > twoMinutes;
            boolean isSignificantlyOlder = timeDelta < -twoMinutes;
            boolean isNewer = timeDelta > 0;

            // If it's been more than two minutes since the current location, use the new location
            if (isSignificantlyNewer) {
                isBetterLocation = true;
            }
            // If the new location is more than two minutes older, it is worse
            else if (isSignificantlyOlder) {
                isBetterLocation = false;
            } else {
                // Check the accuracy difference between the new location and the current best location
                int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = equalsNullable(location.getProvider(), currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                if (isMoreAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isLessAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    isBetterLocation = true;
                } else {
                    isBetterLocation = false;
                }
            }
        }

        return isBetterLocation;
    }
}
