/*
 * Reports one position fix through a listener: start checks permission, picks the first enabled
 * provider, and uses the last known fix or else waits for one update. deliver reverse-geocodes the
 * city, which may be null, and hands a PositionEntity with string coordinates to whatever listener
 * is set at that moment.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.quavimex.feiyinka.entity.home.PositionEntity
import java.util.Locale

/**
 * One position fix from Android's LocationManager (last known, else the next update), with the
 * city from the Geocoder where the device has one.
 */
class LocationHelper private constructor(private val context: Context) {

    interface OnLocationGetListener {
        fun onLocationGet(position: PositionEntity)
        fun onLocationFailed()
    }

    private var listener: OnLocationGetListener? = null

    fun setOnLocationGetListener(listener: OnLocationGetListener) {
        this.listener = listener
    }

    @SuppressLint("MissingPermission")
    fun start() {
        val granted = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Network is tried before GPS: with network off and GPS on, GPS is used, and with both
        // off, start reports failure.
        val provider = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER).firstOrNull { manager.isProviderEnabled(it) }
        if (!granted || provider == null) {
            listener?.onLocationFailed()
            return
        }
        // A cached fix is delivered at once, inside start, so the listener must already be set; no
        // update is requested in that case.
        manager.getLastKnownLocation(provider)?.let { return deliver(it) }
        // Zero interval and zero distance accept the first update, and removing the listener in
        // its own callback makes the request one-shot.
        manager.requestLocationUpdates(provider, 0L, 0f, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                manager.removeUpdates(this)
                deliver(location)
            }
        }, Looper.getMainLooper())
    }

    private fun deliver(location: Location) {
        // Any Geocoder exception, such as an I/O error, is caught and leaves the city null.
        val city = runCatching {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.locality
        }.getOrNull()
        listener?.onLocationGet(PositionEntity(city, location.latitude.toString(), location.longitude.toString()))
    }

    companion object {
        /**
         * Keeps only the application context, so the helper does not hold on to an Activity.
         */
        fun create(context: Context) = LocationHelper(context.applicationContext)
    }
}
