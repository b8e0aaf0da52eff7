/*
 * Lets the user pick a point on a map and return it with its address, or shows a given location
 * with a pin. onCreate inflates the layout, wires the back and send buttons, requests the map
 * asynchronously and creates the presenter. onMapReady then styles the map, installs a camera-idle
 * listener and calls setupMode, which reads the mode extra. In user mode the presenter is asked
 * for the device location, and each camera move updates selectedLatLng and passes the point to the
 * presenter, which reports back through showAddress. The send button returns latitude, longitude
 * and the shown address as the result; the companion holds the extra keys, both launch helpers and
 * the result parser.
 */
package com.ralvevex.barbershop.activity.maps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.ViewIds
import com.ralvevex.barbershop.activity.injection.BaseActivity
import com.ralvevex.barbershop.model.Location
import com.ralvevex.barbershop.model2.Coordinates
import com.ralvevex.barbershop.util.VideoBitmapUtils
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt.tintDrawable
import com.ralvevex.barbershop.util.android.visible
import com.ralvevex.barbershop.util.toast.toast
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions

class MapActivity : BaseActivity(), MapsView, OnMapReadyCallback {

    private lateinit var map: GoogleMap
    private lateinit var presenter: MapsPresenter
    /**
     * Last chosen point; while it is null the send button does nothing.
     */
    private var selectedLatLng: LatLng? = null

    /**
     * Defaults to MODE_USER (0) when the launching intent carries no mode extra.
     */
    private var mode: Int = 0
    /**
     * Last camera position seen by the idle listener, used to tell a zoom change from a pan.
     */
    private var cameraPosition: CameraPosition? = null

    private fun hideMarkerViews() {
        findViewById<ImageView>(ViewIds.markerImageView).gone()
        findViewById<TextView>(ViewIds.sendLocationButton).gone()
    }

    private fun setupMode() {
        // A value other than MODE_USER or MODE_ADMIN matches neither branch, leaving the marker
        // views and camera as they are.
        mode = intent.getIntExtra(MODE_PREF, 0)
        when (mode) {
            MODE_USER -> {
                showMarkerViews()
                tintIcons()
                presenter.attemptRequestLocation(this)
            }
            MODE_ADMIN -> {
                hideMarkerViews()
                loadInitialLocation()
            }
        }
    }

    private fun tintIcons() {
        findViewById<TextView>(ViewIds.sendLocationButton).apply {
            for (drawable in compoundDrawablesRelative) {
                drawable?.let { tintDrawable(it, brandColor) }
            }
            setTextColor(brandColor)
        }
        tintDrawable(findViewById<ImageView>(ViewIds.markerImageView).drawable, brandColor)
        tintDrawable(findViewById<ImageView>(ViewIds.locationIcon).drawable, brandColor)
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun returnLocation() {
        selectedLatLng?.let {
            val data = Intent().apply {
                putExtra(LTD_PREF, it.latitude)
                putExtra(LNG_PREF, it.longitude)
                // Sends whatever text the address view shows, which may be the fallback string set
                // by showAddress.
                putExtra(ADDRESS_PREF, findViewById<TextView>(ViewIds.addressTextView).text.toString())
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private fun loadInitialLocation() {
        // With no location extra nothing is added and the map keeps its default camera.
        intent.getParcelableExtra<Location>(LOCATION_PREF)?.let {
            val coordinates = LatLng(it.coordinates.latitude, it.coordinates.longitude)
            map.addMarker(MarkerOptions().apply {
                position(coordinates)
                icon(VideoBitmapUtils.toBitmapDescriptor(this@MapActivity, R.drawable.ic_event_location_pin))
            })
            moveCamera(coordinates, true)
        }
    }

    private fun showMarkerViews() {
        findViewById<ImageView>(ViewIds.markerImageView).visible()
        findViewById<TextView>(ViewIds.sendLocationButton).visible()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_json))

        // Updates the selection when the zoom level or the target changes
        map.setOnCameraIdleListener {
            val currentCameraPosition = map.cameraPosition
            // First idle or changed zoom: store the position and recenter on the target without
            // zooming, which also selects it. Same zoom but moved target: store it and select the
            // target directly. Example: zoom 15 to 16 takes the first branch; a pan at 16 takes
            // the second; no change does nothing.
            if (cameraPosition == null || cameraPosition!!.zoom != currentCameraPosition.zoom) {
                cameraPosition = map.cameraPosition
                moveCamera(currentCameraPosition.target, false)
            } else if (cameraPosition!!.target != currentCameraPosition.target) {
                cameraPosition = currentCameraPosition
                selectedLatLng = currentCameraPosition.target
                presenter.onLatLngSelected(currentCameraPosition.target)
            }
        }
        // Runs only after map is assigned, since admin mode adds a marker and moves the camera on
        // it.
        setupMode()
    }

    override fun moveCamera(latLng: LatLng, animate: Boolean) {
            selectedLatLng = latLng
            // Animated calls also force zoom 18; otherwise the current zoom level is kept.
            val cameraUpdate = if (animate) {
                CameraUpdateFactory.newLatLngZoom(latLng, 18f)
            } else {
                CameraUpdateFactory.newLatLng(latLng)
            }
            map.moveCamera(cameraUpdate)
        presenter.onLatLngSelected(latLng)
    }

    override fun onPermissionGranted() {
        findViewById<FrameLayout>(ViewIds.rootView).visibility = View.VISIBLE
    }

    override fun onPermissionDenied() {
        toast(R.string.PERMISSION_LOCATION)
    }

    override fun showAddress(address: String?) {
        // Null and empty addresses both show the string resource instead of a blank label.
        if (address.isNullOrEmpty()) {
            findViewById<TextView>(ViewIds.addressTextView).setText(R.string.LOG_IN_TO_YOUR_ACCOUNT)
        } else {
            findViewById<TextView>(ViewIds.addressTextView).text = address
        }
    }

    override fun onLocationUnavailable() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires window features to be requested before any content is added, so this
        // comes before super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        setContentView(R.layout.activity_maps)
        findViewById<ImageView>(ViewIds.backButton).apply {
            setOnClickListener { cancel() }
            tintDrawable(drawable, Color.BLACK)
        }
        findViewById<TextView>(ViewIds.sendLocationButton).setOnClickListener { returnLocation() }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The presenter has to exist before onMapReady runs, since setupMode and the idle listener
        // both call it.
        presenter = LocationMapsPresenter(this, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes only the request code and grant results on to the presenter.
        presenter.onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        private const val MODE_USER = 0
        private const val MODE_ADMIN = 1
        private const val MODE_PREF = "MODE_PREF"
        private const val LTD_PREF = "LTD_PREF"
        private const val LNG_PREF = "LNG_PREF"
        private const val LOCATION_PREF = "LOCATION_PREF"
        private const val ADDRESS_PREF = "ADDRESS_PREF"

        fun getLocationFromIntent(intent: Intent?): Location? {
            intent?.let {
                // Missing extras default to 0.0, so any non-null intent yields a Location even
                // without coordinates.
                val latitude = it.getDoubleExtra(LTD_PREF, 0.0)
                val longitude = it.getDoubleExtra(LNG_PREF, 0.0)
                val address = it.getStringExtra(ADDRESS_PREF)
                return Location(address, Coordinates(latitude, longitude), 0)
            }
            return null
        }

        fun startForLocation(context: Context?, location: Location?) {
            // A null context starts nothing.
            context?.let {
                Intent(it, MapActivity::class.java).apply {
                    // Admin mode shows the passed location with a pin and hides the send button.
                    putExtra(MODE_PREF, MODE_ADMIN)
                    putExtra(LOCATION_PREF, location)
                }.also {
                    context.startActivity(it)
                }
            }
        }

        fun startForResult(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, MapActivity::class.java)
            // User mode; the caller reads the returned point with getLocationFromIntent.
            intent.putExtra(MODE_PREF, MODE_USER)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
