/*
 * Shows a Camera2 preview inside a clipped surface view, sends the same frames to an encoder, and
 * records video plus separately captured audio to files when asked. The surface callbacks drive
 * setup: surfaceCreated runs initializeCamera, which picks the camera for the requested lens and
 * its video size. It then opens the device on a dedicated handler thread and starts a repeating
 * request aimed at both the display surface and the EncodeManager surface. Failures other than a
 * missing surface go through onCameraError into a single pending, delayed restart, and
 * surfaceDestroyed cancels that restart and closes the device. Each capture result is scanned for
 * faces, which are mapped into view coordinates and handed to mFaceDetectListener. startRecord
 * works only once initialization has finished, and stopRecord only after a successful startRecord;
 * audio capture runs from onCreate to onDestroy regardless of the camera.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.Face
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentCameraBasic2Binding
import com.gardatra.depressiondetection.extentions.getDimen
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.tables.other.AudioRecordProxy
import com.gardatra.depressiondetection.tables.other.camera.AutoFitSurfaceView
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.tables.other.camera.OrientationLiveData
import com.gardatra.depressiondetection.tables.other.encoder.AudioCapture
import com.gardatra.depressiondetection.tables.other.encoder.EncodeManager
import com.gardatra.depressiondetection.utils.createBitmapFromSurfaceView
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.gardatra.depressiondetection.widget.SquareRoundRectPathGenerate
import com.yxf.clippathlayout.PathInfo

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.max

class CameraBasic2Fragment : Fragment(), IRecordFragment {
    // The lens is kept in the arguments, which the fragment is recreated with.
    private val facing: Int get() = requireArguments().getInt("facing")

    companion object {
        // stopRecord waits until at least this many milliseconds have passed since startRecord
        // before it stops the writers.
        private const val MIN_REQUIRED_RECORDING_TIME_MILLIS: Long = 1000L
        // A video size is preferred only if both its width and its height reach this many pixels;
        // see chooseVideoSize.
        private const val MIN_VIDEO_SIZE: Int = 960

        internal const val TAG = "CameraBasicFragment"

        private fun chooseOptimalSize(choices: Array<Size>, textureViewWidth: Int, textureViewHeight: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size): Size {

            val bigEnough: MutableList<Size> = ArrayList()
            val notBigEnough: MutableList<Size> = ArrayList()
            val w: Int = aspectRatio.width
            val h: Int = aspectRatio.height
            for (option in choices) {
                LogUtils.e("choise size: " + option.width + ", " + option.height)
                if (option.width <= maxWidth && option.height <= maxHeight &&
                    option.height == option.width * h / w) {
                    if (option.width >= textureViewWidth &&
                        option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            val size: Size
            size = if (bigEnough.size > 0) {
                Collections.min(bigEnough, CompareSizesByArea())
            } else if (notBigEnough.size > 0) {
                Collections.min(notBigEnough, CompareSizesByArea())
            } else {
                Log.e(TAG, "Couldn't find any suitable preview size")
                choices[0]
            }

            return size
        }



        /**
         * Returns the last [CameraInfo] whose size is at least [MIN_VIDEO_SIZE] on both sides,
         * or the first one if none is
         */
        @SuppressLint("InlinedApi")
        private fun chooseVideoSize(manager: CameraManager, id: String): CameraInfo {
            val cameraInfoList = mutableListOf<CameraInfo>()

            // Get selected camera information
            val characteristics = manager.getCameraCharacteristics(id)
            val lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)!!
            val orientation = lensOrientationString(lensFacing)

            val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)!!

            val cameraConfig = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            // Sizes are collected only for cameras with the backward-compatible capability;
            // otherwise the list stays empty and first() below throws NoSuchElementException.
            if (capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)) {
                cameraInfoList.addAll(cameraConfig.getOutputSizes(MediaRecorder::class.java).map {
                    // The minimum frame duration is in nanoseconds. For example, 33,333,333 ns
                    // gives about 0.0333 s per frame, and the truncating toInt gives 30 FPS; a
                    // duration of 0 is reported as 0 FPS and labelled N/A.
                    val secPerFrame =
                        cameraConfig.getOutputMinFrameDuration(MediaRecorder::class.java, it) / 1_000_000_000.0
                    val framesPerSecond = if (secPerFrame > 0) (1.0 / secPerFrame).toInt() else 0
                    val formatsSlug = if (framesPerSecond > 0) "$framesPerSecond" else "N/A"
                    CameraInfo("$orientation ($id) $it $formatsSlug FPS", id, it, framesPerSecond)
                })
            }

            // findLast returns the last qualifying entry in the order getOutputSizes gave. For
            // example, the list [1920x1080, 1280x960, 1280x720] yields 1280x960, because 1280x720
            // fails the 960 height check.
            return cameraInfoList.findLast {
                    info -> info.size.width >= MIN_VIDEO_SIZE
                    && info.size.height >= MIN_VIDEO_SIZE
            } ?: cameraInfoList.first()
        }

        // The lens is stored under the same key that the facing property reads, so a fragment
        // built without this factory, or without that argument, fails at requireArguments.
        fun newInstance(facing: Int): CameraBasic2Fragment {
            return CameraBasic2Fragment().apply { arguments = Bundle().apply { putInt("facing", facing) } }
        }

        /** Converts a lens orientation enum into a human-readable string */
        private fun lensOrientationString(value: Int) = when(value) {
            CameraCharacteristics.LENS_FACING_BACK -> "Back"
            CameraCharacteristics.LENS_FACING_FRONT -> "Front"
            CameraCharacteristics.LENS_FACING_EXTERNAL -> "External"
            else -> "Unknown"
        }

        /** Data class for video recording */
        private data class CameraInfo(val name: String, val cameraId: String, val size: Size, val fps: Int)

        // Outcome of initializeCamera and startPreview: code holds one of the constants below, and
        // message carries the exception text or a short reason.
        internal class CameraInitializeResult(val code: Int, val message: String?) {
            companion object {
                const val success = 0
                const val surfaceNotAvailable = 1
                const val cameraError = 2
                const val mediaMutexSurfaceNull = 3
                const val other = 4
            }

            /**
             * Codes 2, 3 and 4 ask for a restart. Code 1 (surface not available) does not, because
             * the next surfaceCreated runs initializeCamera again by itself.
             */
            fun needRestart(): Boolean {
                return code != 0 && code != 1
            }
        }
    }

    /**
     * Receives the raw faces of one frame together with their rectangles in view coordinates;
     * index i of facesRect belongs to faces[i].
     */
    interface FaceDetectListener{
        fun onFaceDetect(faces: Array<Face>, facesRect: ArrayList<RectF>)
    }
    class CompareSizesByArea : Comparator<Size> {

        /**
         * Areas are multiplied as Long so that large sizes cannot overflow Int, and signum reduces
         * the difference to -1, 0 or 1. For example, 1920x1080 (2,073,600) against 1280x720
         * (921,600) gives 1.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height
            )
        }
    }

    private lateinit var binding: FragmentCameraBasic2Binding
    private lateinit var displayView: AutoFitSurfaceView
    private val audioRecordProxy: AudioRecordProxy = AudioRecordProxy()

    /**
     * Each captured PCM buffer goes to the encoder, when one exists, for the video's audio track,
     * and to the proxy together with the number of bytes actually read.
     */
    private val audioCapture = AudioCapture(object : AudioCapture.AudioCaptureListener {
        override fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int) {
            encodeManager?.addAudioData(audioSource)
            audioRecordProxy.add(audioSource, audioReadSize)
        }
    })

    override fun showTipText() {
    }

    override fun showHandleText(show: Boolean) {
    }
    override fun audioRecordProxy(): AudioRecordProxy {
        return audioRecordProxy
    }

    /**
     * Reflects only the most recent capture result that carried face statistics; surfaceDestroyed
     * empties the list.
     */
    override fun hasFaces(): Boolean {
        return mFacesRect.isNotEmpty()
    }

    /**
     * A snapshot of the current surface is taken off the main thread and shown as the view's
     * foreground, hiding the live preview. The early return means that repeated calls keep the
     * first snapshot until unFreeze clears it.
     */
    override fun freeze() {
        if (binding.surface.foreground != null) return
        io {
            createBitmapFromSurfaceView(binding.surface) { bitmap ->
                binding.surface.foreground = BitmapDrawable(resources, bitmap)
            }
        }
    }
    override fun unFreeze() {
        binding.surface.foreground = null
    }

    override fun showBlur() {
        // launchWhenStarted postpones the change until the view lifecycle is at least STARTED, so
        // a call made earlier still takes effect.
        lifecycleScope.launchWhenStarted {
            binding.blurView.visibility = View.VISIBLE
        }
    }

    override fun hideBlur() {
        binding.blurView.visibility = View.GONE
    }

    override fun height(): Int {
        return getDimen(R.dimen.camera_size2).toInt()
    }
    /** [HandlerThread] where all camera operations run */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }

    /** [Handler] corresponding to [cameraThread] */
    private val cameraHandler = Handler(cameraThread.looper)

    /**
     * Set from the chosen video size in setUpCameraOutputs, and read by the face matrix setup and
     * handleFaces; it must be assigned before either runs.
     */
    private lateinit var mPreviewSize: Size

    /**
     * Built on first use, which happens in setUpCameraOutputs; it goes through the application
     * context, and requireContext throws if the fragment is not attached at that moment.
     */
    private val cameraManager: CameraManager by lazy {
        val context = requireContext().applicationContext
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /** ID of the camera in use */
    private lateinit var cameraId: String

    /** Saves the video recording */
    private var encodeManager: EncodeManager? = null

    /**
     * Set by startRecord and cleared by stopRecord; it rejects a second start and a stop that has
     * no matching start.
     */
    @Volatile
    private var isRecording = false
    /**
     * Wall-clock start time that stopRecord uses to pad short recordings to the minimum length.
     */
    private var recordingStartMillis: Long = 0L

    /**
     * The camera id and recording size picked by chooseVideoSize; startPreview sizes the
     * EncodeManager from it.
     */
    private lateinit var cameraInfo: CameraInfo

    /**
     * Sensor rotation in degrees, read from the characteristics, and the first rotation applied by
     * the face matrix.
     */
    private var mSensorOrientation = 0

    /** Live data for camera orientation and listener */
    private lateinit var relativeOrientation: OrientationLiveData

    /**
     * Assigned only when openCamera succeeds; closeCamera's catch also absorbs the access error
     * raised if this was never set.
     */
    private lateinit var cameraDevice: CameraDevice

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCameraBasic2Binding.inflate(inflater)
        return binding.root
    }
    /**
     * Written by the surface callbacks and re-read by initializeCamera and startPreview after each
     * suspension point, so that an in-flight setup stops once the surface is gone.
     */
    @Volatile
    private var surfaceAvailable = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        displayView = binding.surface
        // Clips the preview's container to the path produced by SquareRoundRectPathGenerate.
        PathInfo.Builder(SquareRoundRectPathGenerate(), binding.frameLayout).create().apply()
        // SurfaceView skips its own drawing by default; enabling drawing lets the foreground
        // bitmap set by freeze appear.
        displayView.setWillNotDraw(false)
        displayView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtils.e("hahaha: surfaceDestroyed:")
                // The flag is cleared first so that a concurrent initializeCamera bails out at its
                // next check, and the pending restart is cancelled before the device is closed so
                // that it cannot reopen the device on a dead surface.
                surfaceAvailable = false
                mFacesRect.clear()
                releaseRestartJob()
                closeCamera()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtils.e("hahaha: surfaceCreated: " + displayView.width + ", " + displayView.height)
                surfaceAvailable = true
                // Setup suspends while opening the device and the session, so it runs in a
                // coroutine; a result that needs a restart enters the delayed restart loop.
                ui {
                    val result = initializeCamera()
                    if (result.needRestart()) {
                        onCameraError(result.message)
                    }
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }
        })
    }


    /**
     * True only after a full initializeCamera has succeeded, and cleared by closeCamera;
     * startRecord refuses to run while it is false.
     */
    @Volatile
    private var cameraInitialized = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Audio capture starts here, before any view or camera exists, and the later lifecycle
        // methods only pause, resume and stop it.
        audioCapture.startRecord()
    }

    override fun onResume() {
        super.onResume()
        audioCapture.resumeRecord()
    }

    override fun onPause() {
        super.onPause()
        audioCapture.pauseRecord()
    }

    override fun onDestroy() {
        super.onDestroy()
        ui {
            // stopRecord is a suspend function, so it is launched as a coroutine; it returns an
            // error result at once when nothing is recording.
            stopRecord("", "")
        }
        audioCapture.stopRecord()
        // The encoder and the camera thread are torn down here, after the view's surface callbacks
        // have already closed the device.
        encodeManager?.stopRun()
        cameraThread.quitSafely()
    }




    /**
     * A non-null value marks a restart that has been scheduled and not yet finished; restartCamera
     * and releaseRestartJob are the only writers.
     */
    @Volatile
    internal var restartCameraJob: Job? = null

    private fun restartCamera() {
        // While a restart is pending, further errors (for example a disconnect followed by an
        // error callback) do not stack up more restarts.
        if (restartCameraJob != null) {
            return
        }
        // A restart closes the device, waits 1 s, and initializes again. restartCameraJob is
        // cleared before a failed result is reported, so that report queues the next restart.
        restartCameraJob = ui {
            closeCamera()
            delay(1000L)
            val result = initializeCamera()
            restartCameraJob = null
            if (result.needRestart()) {
                onCameraError(result.message)
            }
        }
    }

    /**
     * Cancelling the job interrupts its delay or its open, so the device is not reopened after the
     * surface is destroyed.
     */
    private fun releaseRestartJob() {
        restartCameraJob?.cancel()
        restartCameraJob = null
    }

    internal fun onCameraError(message: String?) {
        restartCamera()
    }

    private fun onCameraErrorCannotFix(message: String?) {
        if (activity != null) {
            OneActionDialog(
                "摄像头出错了",
                action = {
                    activity?.finish()
                }
            ).show(childFragmentManager, null)
        }
    }

    /**
     * cameraInitialized is cleared before closing so that startRecord stops accepting new
     * recordings at once.
     */
    private fun closeCamera() {
        cameraInitialized = false
        try {
            cameraDevice.close()
        } catch (e: Throwable) {
            Log.e(TAG, "Error closing camera", e)
        }
    }

    /**
     * Steps must run in this order: setUpCameraOutputs picks cameraId, cameraInfo and
     * mPreviewSize, which openCamera and startPreview then use. The surface is checked again after
     * every suspension, because surfaceDestroyed may run while this coroutine waits. Returns code
     * 1 for a lost surface, code 2 when the open fails, and whatever startPreview reports.
     */
    @SuppressLint("MissingPermission")
    internal suspend fun initializeCamera(): CameraInitializeResult {
        if (!surfaceAvailable) {
            return CameraInitializeResult(1, "surface not available")
        }
        val width = displayView.width
        val height = displayView.height
        setUpCameraOutputs(width, height)
        configureTransform(width, height)

        LogUtils.e("initializeCamera: before open camera: $width, $height")
        cameraDevice = try {
            openCamera(cameraManager, cameraId, cameraHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            return CameraInitializeResult(2, e.message)
        }
        LogUtils.e("initializeCamera: after open camera")
        // If the surface vanished while the device was opening, the device just obtained is closed
        // again instead of being left open.
        if (!surfaceAvailable) {
            closeCamera()
            return CameraInitializeResult(1, "surface not available")
        }
        val characteristics: CameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId)
        // Created once per fragment instance; observing with an empty observer keeps the LiveData
        // active, so its value is filled in for startRecord's log.
        if (!::relativeOrientation.isInitialized) {
            relativeOrientation = OrientationLiveData(requireContext(), characteristics)
            relativeOrientation.observe(
                viewLifecycleOwner,
                {})
        }

        val previewResult = startPreview()
        if (previewResult.code != 0) {
            return previewResult
        }
        if (!surfaceAvailable) {
            return CameraInitializeResult(1, "surface not available")
        }
        // Initialization counts as finished only after the preview has run for a further second
        // and the surface still exists; until then startRecord returns false.
        delay(1000)
        if (!surfaceAvailable) {
            return CameraInitializeResult(1, "surface not available")
        }
        cameraInitialized = true
        return CameraInitializeResult(0, null)
    }

    /** Opens the camera and returns the opened device (as the result of the suspend coroutine) */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String,
        handler: Handler? = null
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            // If the waiting coroutine was cancelled (for example by releaseRestartJob), the late
            // device is closed so that it is not left open without an owner.
            override fun onOpened(device: CameraDevice) {
                if (cont.isActive) cont.resume(device) else device.close()
            }

            // A disconnect can arrive at any time after opening, so it is reported through the
            // restart path and not through this coroutine.
            override fun onDisconnected(device: CameraDevice) {
                Log.w(TAG, "Camera $cameraId has been disconnected")
                onCameraError("Camera $cameraId has been disconnected")
            }

            // An error after the open has completed goes through the restart path, like a
            // disconnect, since the open has no result left to report it through.
            override fun onError(device: CameraDevice, error: Int) {
                if (!cont.isActive) return onCameraError("Camera $cameraId error: $error")
                when (error) {
                    CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> {
                        cont.resumeWithException(Exception("SecurityException"))
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> {
                        cont.resumeWithException(Exception("Camera $cameraId is being used by a higher-priority camera API client."))
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> {
                        cont.resumeWithException(Exception("Camera $cameraId being disabled."))
                    }
                    CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> {
                        cont.resumeWithException(Exception("Camera $cameraId service error."))
                    }
                    CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> {
                        cont.resumeWithException(Exception("Too much camera in use"))
                    }
                }
            }
        }, handler)
    }

    /**
     * Starts a [CameraCaptureSession] and returns the configured session (as the result of the
     * suspend coroutine
     */
    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>,
        handler: Handler? = null
    ): CameraCaptureSession = suspendCoroutine { cont ->

        device.createCaptureSession(targets, object: CameraCaptureSession.StateCallback() {

            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)

            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    /** 建立预览 */
    private suspend fun startPreview(): CameraInitializeResult {
        LogUtils.e("preview")
        // The encoder is created once, with the first chosen video size, and reused by every later
        // restart; its input surface serves as the second capture target.
        if (encodeManager == null) {
            encodeManager = EncodeManager(cameraInfo.size.width, cameraInfo.size.height)
        }
        LogUtils.e(encodeManager?.surface, cameraInfo.size.width, cameraInfo.size.height)
        // Code 3 makes needRestart true, so a missing encoder surface leads to another restart
        // attempt.
        val recorderSurface = encodeManager?.surface ?: return CameraInitializeResult(3, "recorderSurface null")
        // Both surfaces must be declared in the session, and are also added to the request below,
        // so that every preview frame is delivered to the display and to the encoder.
        val targets = listOf(binding.surface.holder.surface, recorderSurface)
        val session = try {
            createCaptureSession(cameraDevice, targets, cameraHandler)
        } catch (e: Exception) {
            LogUtils.e(e)
            return CameraInitializeResult(2, e.message)
        }
        if (!surfaceAvailable) {
            return CameraInitializeResult(1, "surface not available")
        }

        val builder = try {
            cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        } catch (e: Exception) {
            LogUtils.e(e)
            return CameraInitializeResult(2, e.message)
        }

        // 此处配置和预览有关
        builder.addTarget(displayView.holder.surface)
        builder.addTarget(recorderSurface)
        // Any mode other than OFF set by initFaceDetectMatrix makes the request ask for SIMPLE
        // face statistics.
        if (mFaceDetectMode != CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_OFF)
            builder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE,
                CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_SIMPLE)

        try {
            // Each completed frame calls handleFaces on the camera thread, so face results arrive
            // at the preview frame rate.
            session.setRepeatingRequest(builder.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult
                ) {
                    super.onCaptureCompleted(session, request, result)
                    handleFaces(result)
                }
            }, cameraHandler)
        }
        catch (e: Exception){
            LogUtils.e(e)
            return CameraInitializeResult(2, e.message)
        }
        // The encoder is started only after the repeating request is running, so its surface
        // already receives frames.
        encodeManager?.startRun()
        return CameraInitializeResult(0, null)
    }



    /**
     * Sets up [mPreviewSize]
     */
    private fun setUpCameraOutputs(width: Int, height: Int) {
        val activity = requireActivity()
        // The loop stops at the first camera that matches, so later cameras with the same facing
        // are ignored; if none matches, cameraId, cameraInfo and mPreviewSize keep their previous
        // values.
        for (cameraId in cameraManager.cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)

            // Skip cameras not facing the requested direction.
            val cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
            // A camera that reports no facing value is not skipped, so it can be chosen for either
            // lens.
            if (cameraDirection != null &&
                cameraDirection != facing) {
                continue
            }

            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?: continue

            val rotation = activity.windowManager.defaultDisplay.rotation
            mSensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            LogUtils.e("sensorOrientation: $mSensorOrientation")
            when (rotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 -> if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                }

                Surface.ROTATION_90, Surface.ROTATION_270 -> if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                }

                else -> Log.e(TAG, "Display rotation is invalid: $rotation")
            }

            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)

            // The preview size is simply the recording size, so the display and the encoder share
            // one stream size.
            cameraInfo = chooseVideoSize(cameraManager, cameraId)
            mPreviewSize = Size(cameraInfo.size.width, cameraInfo.size.height)

            // We fit the aspect ratio of the surface view to the size of preview we picked.
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Sensor sizes are landscape, so portrait swaps them; for example, 1280x960 in
                // portrait sets a 960:1280 ratio.
                displayView.setAspectRatio(mPreviewSize.height, mPreviewSize.width)
            }
            else {
                displayView.setAspectRatio(mPreviewSize.width, mPreviewSize.height)
            }

            // Posted to the main looper because foreground is a view property; this clears any
            // frozen snapshot once a camera is configured.
            Handler(Looper.getMainLooper()).post {
                displayView.foreground = null
            }

            // Assigned before the face matrix is built, because initializeCamera relies on it
            // right after this method returns.
            this.cameraId = cameraId
            // 初始化检测参数
            initFaceDetectMatrix(characteristics)
            return
        }
    }

    // 检测人脸相关参数
    internal var mFaceDetectMode = CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF  // 检测人脸的模式
    /**
     * Maps sensor active-array coordinates, in which face bounds are reported, to coordinates in
     * the display view.
     */
    private var mFaceDetectMatrix = Matrix()                                      // 人脸检测的preView于Camera2的Matrix
    /**
     * The list is replaced by a new one on every frame instead of being modified, so readers on
     * other threads see either the old list or the new one, never a partial one.
     */
    @Volatile
    private var mFacesRect = ArrayList<RectF>()
    /**
     * The default listener does nothing; a caller assigns its own to receive faces on the UI
     * thread.
     */
    var mFaceDetectListener: FaceDetectListener = object : FaceDetectListener {
        override fun onFaceDetect(faces: Array<Face>, facesRect: ArrayList<RectF>) {
        }
    }
    /**
     * Sets the face mode and, when detection is supported, the sensor-to-view matrix. The matrix
     * is left untouched when the hardware offers no face detection or no active-array size.
     */
    private fun initFaceDetectMatrix(characteristics: CameraCharacteristics) {
        val faceDetectMaxCount = characteristics.get(   // 最多检测到的人脸
            CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT)

        val availableFaceDetectModes = characteristics.get(  // 可用的人脸检测模式
            CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
        val contains = availableFaceDetectModes?.contains(CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE) ?: false
        val contains2 = availableFaceDetectModes?.contains(CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL) ?: false
        // FULL is chosen when either SIMPLE or FULL is listed, and OFF only when neither is listed
        // or the key is missing.
        mFaceDetectMode = if (contains2 || contains) {
            CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL
        } else {
            CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF
        }

        if (mFaceDetectMode == CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF) {
            LogUtils.e("相机硬件不支持人脸检测")
            return
        }
        val mActiveArraySize = characteristics[CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE] ?: return

        val mActiveArrayWidth = mActiveArraySize.width().toFloat()
        val mActiveArrayHeight = mActiveArraySize.height().toFloat()
        val drawViewWidth = displayView.width.toFloat()
        // The height is derived from the view's width and the preview ratio, not from the view's
        // measured height. For example, a 1080-wide view with a 1280x960 preview gives
        // 1080*960/1280 = 810.
        val drawViewHeight = displayView.width * mPreviewSize.height.toFloat() / mPreviewSize.width
        // setRotate replaces any earlier contents, so a restart does not accumulate transforms.
        // Example with a 270° sensor, a 4000x3000 active array and an 810x1080-sized draw area:
        // the scales are 1080/3000 = 0.36 and 810/4000 = 0.2025. Sensor point (0,0) ends at
        // (1080,810), and (4000,3000) rotates to (3000,-4000), mirrors to (-3000,-4000), scales to
        // (-1080,-810) and translates to (0,0).
        mFaceDetectMatrix.setRotate(mSensorOrientation.toFloat(), 0f, 0f)
        mFaceDetectMatrix.postScale(-1f, 1f)
        mFaceDetectMatrix.postScale(drawViewWidth / mActiveArrayHeight, drawViewHeight / mActiveArrayWidth)
        mFaceDetectMatrix.postTranslate(drawViewWidth, drawViewHeight)
    }

    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity = requireActivity()
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, mPreviewSize.height.toFloat(), mPreviewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale = max(viewHeight.toFloat() / mPreviewSize.height, viewWidth.toFloat() / mPreviewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
    }

    internal fun handleFaces(result1: TotalCaptureResult) {
        // A result without face statistics leaves the previous list, and therefore hasFaces,
        // unchanged; an empty face array clears them.
        val results = result1.get(CaptureResult.STATISTICS_FACES) ?: return
        val facesRect = ArrayList<RectF>()
        for (result in results) {
            val bounds = result.bounds
            var faceRect = RectF(bounds.left.toFloat(), bounds.top.toFloat(),
                bounds.right.toFloat(), bounds.bottom.toFloat())
            mFaceDetectMatrix.mapRect(faceRect)

            // For any lens other than the front one, each mapped rectangle is moved up by the
            // preview width; for example, with a 1280-wide preview, a top of 1500 becomes 220.
            if (facing != CameraCharacteristics.LENS_FACING_FRONT) {
                faceRect = RectF(faceRect.left, faceRect.top - mPreviewSize.width,
                    faceRect.right, faceRect.bottom - mPreviewSize.width)
            }
            facesRect.add(faceRect)
        }
        mFacesRect = facesRect

        // The listener runs on the UI thread with the same list that was just stored; when the
        // fragment has no activity, the callback is dropped.
        activity?.runOnUiThread {
            mFaceDetectListener.onFaceDetect(results, facesRect)
        }
    }

    /**
     * Returns false before initialization has finished or while a recording is active. Both target
     * files are deleted and recreated empty, and the start time is taken last, after video and
     * audio writing have begun.
     */
    override fun startRecord(videoFilePath: String, audioFilePath: String): Boolean {
        if (!cameraInitialized) {
            return false
        }
        if (isRecording) {
            return false
        }
        isRecording = true
        FileUtils.createFileByDeleteOldFile(File(videoFilePath))
        FileUtils.createFileByDeleteOldFile(File(audioFilePath))
        LogUtils.e("startVideoRecord: ${relativeOrientation.value}")
        // A fixed 270 is passed here; relativeOrientation is only logged. Because
        // cameraInitialized is true at this point, relativeOrientation has already been created.
        encodeManager?.startRecord(videoFilePath, 270)
        audioCapture.startWriteToFile(audioFilePath)
        recordingStartMillis = System.currentTimeMillis()
        return true
    }

    override fun getAmplitude(): Int = audioCapture.getAmplitude()
    override fun getDB(): Int = audioCapture.getDB()

    /**
     * Reports an error result when no recording is active. Success depends only on both files
     * existing and being non-empty after the writers stop.
     */
    override suspend fun stopRecord(videoFilePath: String, audioFilePath: String): IResults {
        if (!isRecording) {
            return IResults.e(getString(R.string.record_fail_retry))
        }
        val duration = System.currentTimeMillis() - recordingStartMillis
        // Short recordings are padded: stopping 400 ms after the start delays 600 ms before the
        // writers are stopped.
        if (duration < MIN_REQUIRED_RECORDING_TIME_MILLIS) {
            delay(MIN_REQUIRED_RECORDING_TIME_MILLIS - duration)
        }
        encodeManager?.stopRecord()
        audioCapture.stopWriteToFile()
        // Cleared only after both writers have stopped, so a new startRecord cannot begin while
        // files are still being closed.
        isRecording = false
        val videoFile = File(videoFilePath)
        val audioFile = File(audioFilePath)
        val success = videoFile.exists() && videoFile.length() > 0
            && audioFile.exists() && audioFile.length() > 0
        return if (success) {
            IResults.s()
        } else {
            IResults.e(getString(R.string.record_fail_retry))
        }
    }
}
