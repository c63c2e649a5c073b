/*
 * Fills an adcom Context.Geo builder, either from targeting data or from a device location.
 * privacyGroupRestrictions.onPreciseLocation gets two lambdas. The first writes city, zip,
 * coordinates, accuracy and fix time in clear into the Geo. The second masks the same fields with
 * privacyDataMasker and writes them into the caller's MaskedSignals builder instead. Both
 * functions return the unbuilt Geo builder, so the caller still builds it and owns the masked
 * signals it passed in.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.TimeUtils
import android.location.Location
import com.explorestack.protobuf.adcom.Context
import io.bidmachine.TargetingParams
import io.bidmachine.protobuf.sdk.MaskedSignals

object GeoContextBuilder {

    fun buildGeo(
        data: TargetingParams.Data,
        maskedSignalsBuilder: MaskedSignals.Builder,
        privacyGroupRestrictions: PrivacyGroupRestrictions,
        privacyDataMasker: PrivacyDataMasker
    ): Context.Geo.Builder {
        val geo = Context.Geo.newBuilder()
        // Country sits outside the privacy lambdas, so it lands on the Geo whichever branch runs.
        data.country?.let { geo.country = it }
        privacyGroupRestrictions.onPreciseLocation({
            data.city?.let { geo.city = it }
            data.zip?.let { geo.zip = it }
            data.deviceLocation?.let {
                // Coordinates narrow from Double to Float, which keeps only about seven
                // significant digits.
                geo.lat = it.latitude.toFloat()
                geo.lon = it.longitude.toFloat()
            }
        }, {
            // Each masked field is wrapped as a signal value, masked, then converted to proto. A
            // null source field leaves its masked signal unset.
            data.city?.let { city ->
                maskedSignalsBuilder.userCity = city.toStringSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
            }
            data.zip?.let { zip ->
                maskedSignalsBuilder.userZip = zip.toStringSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
            }
            data.deviceLocation?.let { location ->
                maskedSignalsBuilder.userLat = location.latitude.toFloat().toFloatSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
                maskedSignalsBuilder.userLon = location.longitude.toFloat().toFloatSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
            }
        })
        return geo
    }

    @JvmStatic
    fun buildGeoFromLocation(
        maskedSignalsBuilder: MaskedSignals.Builder,
        privacyGroupRestrictions: PrivacyGroupRestrictions,
        privacyDataMasker: PrivacyDataMasker,
        locationProvider: () -> Location?
    ): Context.Geo.Builder {
        val geo = Context.Geo.newBuilder()
        // The UTC offset is set before and outside the privacy branches.
        geo.utcoffset = TimeUtils.getTimeZoneOffsetInMinutes()
        privacyGroupRestrictions.onPreciseLocation({
            // The provider is called only inside a branch, and a null location leaves every
            // location field unset.
            locationProvider()?.let { location ->
                geo.lat = location.latitude.toFloat()
                geo.lon = location.longitude.toFloat()
                // Accuracy is truncated to whole metres, and lastfix takes Location.time in epoch
                // milliseconds.
                geo.accur = location.accuracy.toInt()
                geo.lastfix = location.time
            }
        }, {
            locationProvider()?.let { location ->
                maskedSignalsBuilder.deviceLat = location.latitude.toFloat().toFloatSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
                maskedSignalsBuilder.deviceLon = location.longitude.toFloat().toFloatSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
                maskedSignalsBuilder.accuracy = location.accuracy.toInt().toIntSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
                maskedSignalsBuilder.lastfix = location.time.toLongSignalValue()
                    .let { privacyDataMasker.mask(it).toProto() }
            }
        })
        return geo
    }
}
