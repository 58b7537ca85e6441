/*
 * Provides checks for location permission and location settings, plus two one-shot requests. Each
 * request registers a launcher on the activity's result registry and launches it. When the result
 * arrives, the launcher is unregistered and the callback gets the live state rather than the
 * returned result.
 */
package com.gallalor.bus.bd

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

object LocationPermissionHelper {

    /**
     * The same pair is used both for the grant check and for the permission request.
     */
    private val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    //精确或大致定位任一已授权即可
    fun checkLocationPermissions(context: Context): Boolean {
        return permissions.any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    fun checkGPSIsOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Either the GPS provider or the network provider being enabled counts as location being
        // on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Opens the system location settings; on return the callback gets whether location is on.
     * Registered on the activity's registry directly, so it can be called at any time.
     */
    fun requestGpsService(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        // lateinit lets the result lambda refer to its own launcher, which exists only once
        // register returns.
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activity.activityResultRegistry.register(
            "bus_request_gps_service",
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Unregistering on the first result frees the key's registration, so the next call can
            // register afresh.
            launcher.unregister()
            // The settings screen's result code is ignored; the provider state is checked again
            // instead.
            callback(checkGPSIsOpen(activity))
        }
        launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Asks for fine and coarse location; the callback gets whether either is granted. When they
     * are already granted the answer comes without a dialog.
     */
    fun requestPermissions(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "bus_request_location_permissions",
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher.unregister()
            // The returned grant map is ignored and the check is repeated, so granting only coarse
            // location also gives true.
            callback(checkLocationPermissions(activity))
        }
        launcher.launch(permissions)
    }
}
