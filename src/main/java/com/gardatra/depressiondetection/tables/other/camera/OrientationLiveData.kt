package com.gardatra.depressiondetection.tables.other.camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.view.OrientationEventListener
import androidx.lifecycle.LiveData

/**
 * The rotation, in degrees, of the camera's image relative to the device as it is held now;
 * listens to the orientation sensor while observed.
 */
class OrientationLiveData(
    context: Context,
    private val characteristics: CameraCharacteristics
) : LiveData<Int>() {

    private val listener = object : OrientationEventListener(context.applicationContext) {
        override fun onOrientationChanged(orientation: Int) {
            if (orientation == ORIENTATION_UNKNOWN) return
            // The device turn, snapped to the nearest quarter.
            val rotation = ((orientation + 45) / 90 % 4) * 90
            val relative = computeRelativeRotation(rotation)
            if (relative != value) postValue(relative)
        }
    }

    private fun computeRelativeRotation(deviceRotation: Int): Int {
        val sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        // A front camera is mirrored, so the device turn counts the other way.
        val sign = if (characteristics.get(CameraCharacteristics.LENS_FACING) ==
            CameraCharacteristics.LENS_FACING_FRONT) 1 else -1
        return (sensorOrientation - deviceRotation * sign + 360) % 360
    }

    override fun onActive() {
        super.onActive()
        listener.enable()
    }

    override fun onInactive() {
        super.onInactive()
        listener.disable()
    }
}
