/*
 * Wraps a Google Maps view inside a FrameLayout, forwards the host's lifecycle calls to it, and
 * offers camera, marker, style and listener helpers that take GeoPoint values. The inner map view
 * is created only by onCreateMap, and the GoogleMap object arrives only in the whenMapReady
 * callback. Until then every forwarded call and helper does nothing, because each goes through a
 * nullable field. The listener and toolbar setters reach the map only if it is already ready. The
 * expected order is therefore onCreateMap, then whenMapReady, then configuration inside its
 * callback.
 */
package io.xyb.libraries.designsystem.lib.view.maps

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.MapView as GoogleMapView

import res.ConfirmationSliderIds
import res.ConfirmationSliderLayoutRes
import res.StyleableAttrs

import location.GeoPoint
import timber.log.Timber

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set only inside the whenMapReady callback, and null before that.
     */
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null
    /**
     * Read from the XML attribute during construction. It stays false when no attributes are
     * given.
     */
    private var liteMode = false
    /**
     * Null until onCreateMap runs, so lifecycle calls made earlier do nothing.
     */
    private var mapView: GoogleMapView? = null

    /**
     * Maps initialization is requested with the latest renderer before the layout is inflated. The
     * attributes are read last, so liteMode is known before any map is created.
     */
    init {
        MapsInitializer.initialize(
            context, MapsInitializer.Renderer.LATEST
        ) { Timber.d("Maps initialized with renderer: $it") }

        inflate(context, ConfirmationSliderLayoutRes.confirmationSlider, this)
        getAttributes(attrs, defStyleAttr)
    }

    /**
     * Assigning before the map is ready only stores the value. whenMapReady does not register it
     * again later, so set listeners inside its callback.
     */
    var cameraIdleListener: ((GeoPoint) -> Unit)? = null
        set(value) {
            field = value
            googleMap?.setOnCameraIdleListener {
                notifyCameraIdle(this@MapView, value)
            }
        }

    /**
     * Each click reports the tapped position as a GeoPoint, not the camera target, and follows the
     * same ready-map rule as cameraIdleListener.
     */
    var mapClickListener: ((GeoPoint) -> Unit)? = null
        set(value) {
            field = value
            googleMap?.setOnMapClickListener {
                notifyMapClick(value, it)
            }
        }

    var markerClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            googleMap?.setOnMarkerClickListener {
                notifyMarkerClick(value, it)
            }
        }

    var mapToolbarEnabled: Boolean = true
        set(value) {
            field = value
            googleMap?.uiSettings?.isMapToolbarEnabled = value
        }

    /**
     * Adds a new GoogleMapView to the map container and passes the saved state bundle on. This
     * must come before every other lifecycle call.
     */
    fun onCreateMap(bundle: Bundle? = null) {
        addMapView()
        mapView?.onCreate(bundle)
    }

    fun onDestroyMap() {
        mapView?.onDestroy()
    }

    /**
     * A missing raw resource makes the style loader throw Resources.NotFoundException. It is
     * caught and logged, and the map keeps its current style.
     */
    fun setupMapStyle(@RawRes styleRawRes: Int) {
        try {
            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleRawRes))
        } catch (notFoundException: Resources.NotFoundException) {
            Timber.tag("MapView").e(notFoundException)
        }
    }

    fun onLowMemory() {
        mapView?.onLowMemory()
    }

    fun onPauseMap() {
        mapView?.onPause()
    }

    fun onResumeMap() {
        mapView?.onResume()
    }

    fun saveMapState(bundle: Bundle) {
        mapView?.onSaveInstanceState(bundle)
    }

    fun startMap() {
        mapView?.onStart()
    }

    fun stopMap() {
        mapView?.onStop()
    }

    /**
     * Stores the map and applies the default settings before running the caller's callback, so the
     * callback can use every helper and listener setter.
     */
    fun whenMapReady(callback: () -> Unit) {
        mapView?.getMapAsync {
            googleMap = it
            setupGoogleMap(it)
            callback()
        }
    }

    fun moveCameraTo(latLng: GeoPoint, zoomLevel: Float) {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), zoomLevel))
    }

    /**
     * Unlike moveCameraTo, this animates to the target instead of jumping there.
     */
    fun animateCameraTo(latLng: GeoPoint, zoomLevel: Float) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latLng.latitude, latLng.longitude), zoomLevel))
    }

    /**
     * Only the latest marker is kept in the field, and earlier markers stay on the map. If the map
     * is not ready yet, the field becomes null.
     */
    fun addMarker(latLng: GeoPoint, @DrawableRes locationIconRes: Int) {
        marker = googleMap?.addMarker(
            MarkerOptions()
                .position(LatLng(latLng.latitude, latLng.longitude))
                .icon(BitmapDescriptorFactory.fromResource(locationIconRes))
        )
    }

    fun disableUiControls() {
        googleMap?.uiSettings?.apply {
            isZoomControlsEnabled = false
            isScrollGesturesEnabled = false
            setAllGesturesEnabled(false)
            isMapToolbarEnabled = false
        }
    }

    private fun addMapView() {
        mapView = GoogleMapView(context, GoogleMapOptions().liteMode(liteMode))
        findViewById<FrameLayout>(ConfirmationSliderIds.mapContainer).run {
            addView(mapView)
        }
    }

    /**
     * The my-location button and tilt gestures are turned off for every map. liteMode is applied
     * when the map view is created.
     */
    private fun setupGoogleMap(googleMap: GoogleMap) {
        googleMap.uiSettings.apply {
            this.isMyLocationButtonEnabled = false
            this.isTiltGesturesEnabled = false
        }
    }

    /**
     * With null attrs nothing is read and liteMode stays false. The typed array is recycled in
     * finally, even if reading fails.
     */
    private fun getAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableAttrs.mapView, defStyleAttr, 0)
            try {
                liteMode = typedArray.getBoolean(StyleableAttrs.mapViewLiteMode, false)
            } catch (e: Exception) {
                Timber.tag(TAG).e("There was an error loading attributes.")
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Reads the camera target at the moment the camera stops, so the listener gets the final
     * centre position.
     */
    private fun notifyCameraIdle(mapView: MapView, listener: ((GeoPoint) -> Unit)?) {
        mapView.googleMap?.cameraPosition?.target?.let {
            listener?.invoke(GeoPoint(it.latitude, it.longitude))
        }
    }

    private fun notifyMapClick(listener: ((GeoPoint) -> Unit)?, latLng: LatLng) {
        listener?.invoke(GeoPoint(latLng.latitude, latLng.longitude))
    }

    // Returning false keeps the map's default marker click behaviour.
    private fun notifyMarkerClick(listener: (() -> Unit)?, clickedMarker: Marker): Boolean {
        listener?.invoke()
        return false
    }

    companion object {
        private const val TAG = "MapView"
    }
}
