/*
 * Shows a circle-clipped camera preview and feeds the same frames to an encoder surface, while
 * audio capture runs for the fragment's whole life and each preview result is checked for faces.
 * When the surface is created, initializeCamera picks a camera and size, opens it, starts a
 * session that targets both the display and encoder surfaces, and only then sets
 * cameraInitialized, which startRecord requires. Any failure other than a missing surface
 * schedules one restart at a time through restartCameraJob, and surface destruction cancels that
 * job and closes the device. The volatile surfaceAvailable flag is checked again after each
 * suspension, because the surface can vanish while the camera opens. Camera callbacks, including
 * face handling, run on cameraThread.
 */
package com.gardatra.depressiondetection.tables.other.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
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
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentCameraBasicBinding
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.tables.other.AudioRecordProxy
import com.gardatra.depressiondetection.tables.other.encoder.AudioCapture
import com.gardatra.depressiondetection.tables.other.encoder.EncodeManager
import com.gardatra.depressiondetection.utils.createBitmapFromSurfaceView
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.yxf.clippathlayout.PathInfo
import com.yxf.clippathlayout.pathgenerator.CirclePathGenerator
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Works as the recorder behind IRecordFragment: recording is started and stopped through the
 * interface, and face presence and audio levels are exposed to the caller.
 */
class CameraBasicFragment : Fragment(), IRecordFragment {
    // The lens is kept in the arguments, which the fragment is recreated with.
    private val facing: Int get() = requireArguments().getInt("facing")

    companion object {
        internal const val TAG: String = "CameraBasicFragment"

        // Stores the lens direction under the "facing" key that the facing getter reads. A
        // fragment built without these arguments throws on the first read of facing.
        fun newInstance(facing: Int): CameraBasicFragment {
            return CameraBasicFragment().apply { arguments = Bundle().apply { putInt("facing", facing) } }
        }

        // Used only to build the readable name stored in CameraInfo.
        private fun lensOrientationString(value: Int): String {
            return when (value) {
                CameraCharacteristics.LENS_FACING_BACK -> "Back"
                CameraCharacteristics.LENS_FACING_FRONT -> "Front"
                CameraCharacteristics.LENS_FACING_EXTERNAL -> "External"
                else -> "Unknown"
            }
        }

        /**
         * Lists the recording sizes of the camera and returns the last one that is at least
         * [MIN_VIDEO_SIZE] on both sides, or the first one otherwise.
         */
        private fun chooseVideoSize(manager: CameraManager, id: String): CameraInfo {
            val cameraInfo = mutableListOf<CameraInfo>()

            val characteristics = manager.getCameraCharacteristics(id)
            // Throws if the camera reports no lens direction.
            val facingStr = lensOrientationString(characteristics.get(CameraCharacteristics.LENS_FACING)!!)

            val capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)!!
            val config = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            // Only backward-compatible cameras list any sizes. For any other camera the list stays
            // empty, and first() at the return throws NoSuchElementException.
            if (capabilities.contains(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)) {
                config.getOutputSizes(MediaRecorder::class.java).forEach {
                    // Converts the minimum frame duration in nanoseconds to whole frames per
                    // second. For example, 33,333,333 ns gives 1 / 0.0333 = 30 FPS. A duration of
                    // 0 gives fps 0, which is shown as "N/A".
                    val fps = if (config.getOutputMinFrameDuration(MediaRecorder::class.java, it) > 0) (1.0 / (config.getOutputMinFrameDuration(MediaRecorder::class.java, it) / 1e9)).toInt() else 0
                    val fpsLabel = if (fps > 0) "$fps" else "N/A"
                    cameraInfo.add(CameraInfo("$facingStr ($id) $it $fpsLabel FPS", id, it, fps))
                }
            }

            // Keeps the list order from getOutputSizes. For [1920x1080, 1280x960, 1280x720,
            // 640x480], the sizes with both sides at least 960 are 1920x1080 and 1280x960, so
            // 1280x960 is returned. If no size qualifies, the first listed size is used.
            return cameraInfo.findLast { it.size.width >= MIN_VIDEO_SIZE && it.size.height >= MIN_VIDEO_SIZE } ?: cameraInfo.first()
        }

        /** Minimum width and height of the chosen video size */
        private const val MIN_VIDEO_SIZE = 960
        // stopRecord pads any recording shorter than this before it stops the encoder and audio
        // file.
        private const val MIN_REQUIRED_RECORDING_TIME_MILLIS: Long = 1000

        /**
         * Given `choices` of `Size`s supported by a camera, chooses the smallest one whose
         * width and height are at least as large as the respective requested values, and whose aspect
         * ratio matches with the specified value.
         *
         * @param choices           The list of sizes that the camera supports for the intended output class
         * @param textureViewWidth  The minimum desired width
         * @param textureViewHeight The minimum desired height
         * @param maxWidth          The maximum allowed width
         * @param maxHeight         The maximum allowed height
         * @param aspectRatio       The aspect ratio
         * @return The optimal `Size`, or an arbitrary one if none were big enough
         */
        private fun chooseOptimalSize(
            choices: Array<Size>,
            textureViewWidth: Int,
            textureViewHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            aspectRatio: Size,
        ): Size {

            // Collect the supported resolutions that are at least as big as the preview Surface
            val bigEnough = ArrayList<Size>()
            // Collect the supported resolutions that are smaller than the preview Surface
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height

            for (option in choices) {
                LogUtils.e("choise size: ${option.width}, ${option.height}")
                // Integer math checks the aspect ratio. For 4:3, a 1280x960 option passes because
                // 1280 * 3 / 4 = 960, while 1280x720 fails.
                if (option.width <= maxWidth && option.height <= maxHeight && option.height == option.width * h / w) {
                    if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }

            // Pick the smallest of those big enough. If there is no one big enough, pick the
            // smallest of those not big enough.
            return if (bigEnough.size > 0) {
                Collections.min(bigEnough, CompareSizesByArea())
            } else if (notBigEnough.size > 0) {
                Collections.min(notBigEnough, CompareSizesByArea())
            } else {
                Log.e(TAG, "Couldn't find any suitable preview size")
                // When no size matches the ratio and limits, the first supported size is returned
                // without any check.
                choices[0]
            }
        }

        // Holds the chosen camera's label, id, recording size and computed FPS. startPreview sizes
        // the encoder from it.
        private data class CameraInfo(val name: String, val cameraId: String, val size: Size, val fps: Int)

        // needRestart is true for every code except success and surfaceNotAvailable. A missing
        // surface is not retried here, because the next surfaceCreated starts initialization
        // again.
        internal class CameraInitializeResult(val code: Int, val message: String?) {
            fun needRestart(): Boolean {
                return code != success && code != surfaceNotAvailable
            }

            companion object {
                const val success = 0
                const val surfaceNotAvailable = 1
                const val cameraError = 2
                const val mediaMutexSurfaceNull = 3
                const val other = 4
            }
        }
    }

    /**
     * Lazy, so requireContext is first called when the camera is first used. The fragment must be
     * attached by then.
     */
    private val cameraManager: CameraManager by lazy {
        val context = requireContext().applicationContext
        context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

    }

    private lateinit var binding: FragmentCameraBasicBinding
    private lateinit var cameraId: String

    private lateinit var displayView: AutoFitSurfaceView

    /**
     * Set only by a successful openCamera. closeCamera catches the exception thrown when this is
     * still uninitialized.
     */
    private lateinit var cameraDevice: CameraDevice

    /**
     * True only after initializeCamera finishes with success. closeCamera resets it, and
     * startRecord refuses to start while it is false.
     */
    @Volatile
    private var cameraInitialized: Boolean = false

    @Volatile
    private var isRecording: Boolean = false

    /**
     * Written by the surface callbacks and read again after each suspension in the initialization
     * path. A false value makes the pending initialization return surfaceNotAvailable.
     */
    @Volatile
    private var surfaceAvailable: Boolean = false

    // Camera characteristics
    private lateinit var cameraInfo: CameraInfo

    // Encoder handling the stream of video
    private var encodeManager: EncodeManager? = null

    /**
     * Non-null while a restart is pending. restartCamera ignores calls until the running attempt
     * clears it.
     */
    @Volatile
    internal var restartCameraJob: Job? = null

    private lateinit var relativeOrientation: OrientationLiveData

    /**
     * Started at construction. Camera open, session and capture callbacks are delivered here, and
     * onDestroy quits it.
     */
    private val cameraThread: HandlerThread = HandlerThread("CameraThread").apply { start() }
    private val cameraHandler: Handler = Handler(cameraThread.looper)

    /**
     * Set when recording starts. stopRecord uses it to enforce the minimum duration.
     */
    private var recordingStartMillis: Long = 0
    private var mSensorOrientation = 0

    private lateinit var mPreviewSize: Size
    /**
     * Each captured audio buffer goes to the encoder, if one exists yet, and to the proxy. The
     * listener reads audioRecordProxy only when it is called, which happens after onCreate starts
     * capture, so the later field is initialized by then.
     */
    private val audioCapture = AudioCapture(object : AudioCapture.AudioCaptureListener {
        override fun onCaptureListener(audioSource: ByteArray, audioReadSize: Int) {
            encodeManager?.addAudioData(audioSource)
            audioRecordProxy.add(audioSource, audioReadSize)
        }
    })
    private val audioRecordProxy: AudioRecordProxy = AudioRecordProxy()

    /**
     * Receives the raw faces and their rectangles in preview coordinates.
     */
    fun interface FaceDetectListener {
        fun onFaceDetect(faces: Array<Face>, facesRect: ArrayList<RectF>)
    }

    /**
     * initFaceDetectMatrix sets this to FULL or OFF. Any value other than OFF makes startPreview
     * request SIMPLE face detection.
     */
    private var mFaceDetectMode: Int = CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF

    /**
     * Maps sensor active-array coordinates to preview coordinates. initFaceDetectMatrix builds it
     * and handleFaces applies it.
     */
    private var mFaceDetectMatrix: Matrix = Matrix()

    /**
     * handleFaces replaces the list on the camera thread. Surface destruction clears it, and
     * hasFaces reads it.
     */
    @Volatile
    private var mFacesRect = ArrayList<RectF>()

    /**
     * Does nothing by default, so face results are dropped until a caller assigns a listener.
     */
    var mFaceDetectListener: FaceDetectListener = object : FaceDetectListener {
        override fun onFaceDetect(faces: Array<Face>, facesRect: ArrayList<RectF>) {
        }
    }

    override fun showTipText() {
        binding.tvTip.visibility = View.VISIBLE
    }

    /**
     * Does nothing if a foreground is already set, so only the first frame after unFreeze is kept.
     * The foreground is also cleared when setUpCameraOutputs runs.
     */
    override fun freeze() {
        if (binding.surface.foreground != null) return
        io {
            // Keep the last preview frame on screen as the surface foreground
            createBitmapFromSurfaceView(binding.surface) { bitmap ->
                binding.surface.foreground = BitmapDrawable(resources, bitmap)
            }
        }
    }

    override fun unFreeze() {
        binding.surface.foreground = null
    }

    /**
     * 180 dp converted to pixels for the current screen density.
     */
    override fun height(): Int {
        return SizeUtils.dp2px(180f)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCameraBasicBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        displayView = binding.surface
        // Clips the surface view to a circle with the clip-path library.
        PathInfo.Builder(CirclePathGenerator(), binding.surface).create().apply()
        displayView.setWillNotDraw(false)
        displayView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int,
            ) = Unit

            // Clears the flag first, so an initialization that is suspended stops at its next
            // check. Then pending restarts are cancelled and the device is closed.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                LogUtils.e("hahaha: surfaceDestroyed:")
                surfaceAvailable = false
                mFacesRect.clear()
                releaseRestartJob()
                closeCamera()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                LogUtils.e("hahaha: surfaceCreated: ${displayView.width}, ${displayView.height}")
                surfaceAvailable = true

                // Runs in a coroutine bound to this fragment. The flag is checked on both sides of
                // initializeCamera, because the surface may be destroyed while it is suspended.
                ui(this@CameraBasicFragment) {
                    if (!surfaceAvailable) return@ui

                    val initializeResult = initializeCamera()

                    if (!surfaceAvailable) return@ui

                    // Errors other than a missing surface go to onCameraError, which schedules a
                    // restart.
                    if (initializeResult.needRestart()) {
                        onCameraError(initializeResult.message)
                    }
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Audio capture starts before any view or camera exists, so amplitude and proxy data are
        // available independently of the preview.
        audioCapture.startRecord()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends any active recording with empty paths. If nothing is recording, stopRecord returns
        // an error result at once.
        ui(this) {
            stopRecord("", "")
        }

        audioCapture.stopRecord()
        encodeManager?.stopRun()

        // quitSafely lets messages already queued on the camera thread finish before the looper
        // stops.
        cameraThread.quitSafely()
    }

    /**
     * Closes the device, waits one second, then initializes again. The job is cleared before the
     * result is checked, so a failure can schedule the next attempt. This keeps retrying about
     * once a second while needRestart holds.
     */
    private fun restartCamera() {
        if (restartCameraJob != null) return
        restartCameraJob = ui(this) {
            closeCamera()
            delay(1000)
            val result = initializeCamera()
            restartCameraJob = null
            if (result.needRestart()) {
                onCameraError(result.message)
            }
        }
    }

    private fun releaseRestartJob() {
        restartCameraJob?.cancel()
        restartCameraJob = null
    }

    /**
     * The message is not used, and every call leads to a restart attempt.
     */
    internal fun onCameraError(message: String?) {
        restartCamera()
    }

    /**
     * Shows a single-action dialog whose action finishes the activity. Nothing is shown when the
     * fragment has no activity.
     */
    private fun onCameraErrorCannotFix(message: String?) {
        activity?.let {
            OneActionDialog("摄像头出错了", action = {
                activity?.finish()
            }).show(childFragmentManager, null)
        }
    }

    private fun closeCamera() {
        cameraInitialized = false
        try {
            cameraDevice.close()
        } catch (exc: Throwable) {
            Log.e(TAG, "Error closing camera", exc)
        }
    }

    /**
     * Initialize the camera device and return the result of the initialization
     */
    internal suspend fun initializeCamera(): CameraInitializeResult {
        // setUpCameraOutputs must run before the other steps, because it sets cameraId,
        // mPreviewSize and the face matrix that later steps read.
        if (!surfaceAvailable) {
            return CameraInitializeResult(CameraInitializeResult.surfaceNotAvailable, "surface not available")
        }

        // Open the selected camera

        val targetWidth = displayView.width
        val targetHeight = displayView.height

        setUpCameraOutputs(targetWidth, targetHeight)
        configureTransform(targetWidth, targetHeight)

        LogUtils.e("initializeCamera: before open camera: $targetWidth, $targetHeight")
        // need handler
        try {
            // Suspends until the device callback answers. Open errors and disconnects become a
            // cameraError result.
            cameraDevice = openCamera(cameraManager, cameraId, cameraHandler)
        } catch (e: Exception) {
            e.printStackTrace()
            return CameraInitializeResult(CameraInitializeResult.cameraError, e.message)
        }
        LogUtils.e("initializeCamera: after open camera")


        // If the surface went away while opening, the device is closed at once so it is not held.
        if (!surfaceAvailable) {
            closeCamera()
            return CameraInitializeResult(CameraInitializeResult.surfaceNotAvailable, "surface not available")
        }

        val characteristics = cameraManager.getCameraCharacteristics(cameraId)

        // Created once per fragment. The empty observer keeps the LiveData active so its value
        // stays current.
        if (!::relativeOrientation.isInitialized) {
            relativeOrientation = OrientationLiveData(requireContext(), characteristics)
            relativeOrientation.observe(viewLifecycleOwner, { })
        }

        val result = startPreview()
        if (result.code != CameraInitializeResult.success) return result

        if (!surfaceAvailable) {
            return CameraInitializeResult(CameraInitializeResult.surfaceNotAvailable, "surface not available")
        }
        // startRecord is refused until this delay ends, about one second after frames start
        // reaching the encoder.
        delay(1000)
        if (!surfaceAvailable) {
            return CameraInitializeResult(CameraInitializeResult.surfaceNotAvailable, "surface not available")
        }
        cameraInitialized = true

        return CameraInitializeResult(CameraInitializeResult.success, null)
    }

    /** Opens the camera and returns the opened device (as the result of the suspend coroutine) */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String,
        handler: Handler? = null,
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            // If the waiting coroutine was cancelled, the device is closed so it is not left open.
            override fun onOpened(device: CameraDevice) {
                LogUtils.e("openCamera.onOpened")
                if (cont.isActive) cont.resume(device) else device.close()
            }

            // Only acts while the open call is still waiting. A disconnect after the device was
            // returned is only logged.
            override fun onDisconnected(device: CameraDevice) {
                val msg = "Camera $cameraId has been disconnected"
                Log.w(TAG, msg)
                if (!cont.isActive) return
                cont.resumeWithException(RuntimeException(msg))
            }

            override fun onError(device: CameraDevice, error: Int) {
                if (!cont.isActive) return
                val msg = when (error) {
                    ERROR_CAMERA_DEVICE -> "Fatal (device)"
                    ERROR_CAMERA_DISABLED -> "Device policy"
                    ERROR_CAMERA_IN_USE -> "Camera in use"
                    ERROR_CAMERA_SERVICE -> "Fatal (service)"
                    ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                    else -> "Unknown"
                }
                val exc = RuntimeException("Camera $cameraId error: ($error) $msg")
                Log.e(TAG, exc.toString())
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    /**
     * Starts a [CameraCaptureSession] and returns the configured session (as the result of the
     * suspend coroutine)
     */
    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>,
        handler: Handler? = null,
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            // Uses suspendCoroutine, so cancelling the caller does not cut this wait short. The
            // session callback always ends it.
            override fun onConfigured(session: CameraCaptureSession) =
                cont.resume(session)

            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                Log.e(TAG, exc.toString())
                cont.resumeWithException(exc)
            }
        }, handler)
    }

    private suspend fun startPreview(): CameraInitializeResult {
        // The encoder is created once with the chosen video size and reused across camera
        // restarts.
        if (encodeManager == null) {
            encodeManager = EncodeManager(cameraInfo.size.width, cameraInfo.size.height)
        }
        LogUtils.e(encodeManager?.surface, cameraInfo.size.width, cameraInfo.size.height)
        val recorderSurface = encodeManager?.surface ?: return CameraInitializeResult(CameraInitializeResult.mediaMutexSurfaceNull, "recorderSurface null")
        // The session must list every surface that a request targets, so both the display and
        // encoder surfaces are listed here and added below.
        val targets = listOf(displayView.holder.surface, recorderSurface)

        // Start a capture session using our open camera and list of Surfaces where frames will go
        val session = try {
            createCaptureSession(cameraDevice, targets, cameraHandler)
        } catch (exc: Exception) {
            LogUtils.e(exc)
            return CameraInitializeResult(CameraInitializeResult.cameraError, exc.message)
        }

        if (!surfaceAvailable) {
            return CameraInitializeResult(CameraInitializeResult.surfaceNotAvailable, "surface not available")
        }
        val captureRequest = try {
            cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        } catch (exc: Exception) {
            LogUtils.e(exc)
            return CameraInitializeResult(CameraInitializeResult.cameraError, exc.message)
        }
        captureRequest.addTarget(displayView.holder.surface)
        captureRequest.addTarget(recorderSurface)
        // When the camera supports face detection, SIMPLE mode is requested even though the stored
        // mode is FULL.
        if (mFaceDetectMode != CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF) {
            captureRequest.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureResult.STATISTICS_FACE_DETECT_MODE_SIMPLE)
        }
        try {
            // Each completed frame's result is passed to handleFaces on the camera thread.
            session.setRepeatingRequest(captureRequest.build(), object : CameraCaptureSession.CaptureCallback() {
                override fun onCaptureCompleted(
                    session: CameraCaptureSession,
                    request: CaptureRequest,
                    result: TotalCaptureResult,
                ) {
                    super.onCaptureCompleted(session, request, result)
                    handleFaces(result)
                }
            }, cameraHandler)
        } catch (exc: Exception) {
            LogUtils.e(exc)
            return CameraInitializeResult(CameraInitializeResult.cameraError, exc.message)
        }

        encodeManager?.startRun()

        return CameraInitializeResult(CameraInitializeResult.success, null)
    }

    /**
     * Sets up member variables related to camera.
     *
     * @param width  The width of available size for camera preview
     * @param height The height of available size for camera preview
     */
    private fun setUpCameraOutputs(width: Int, height: Int) {
        val activity = requireActivity()

        // Uses the first camera whose lens matches facing, or whose direction is unknown, and that
        // has a stream map. The return at the end stops the search. If no camera qualifies, no
        // field is set.
        for (id in cameraManager.cameraIdList) {
            val cid = id
            val ccid = cameraManager.getCameraCharacteristics(cid)

            // Skip cameras that don't face the requested direction.
            val cameraDirection = ccid.get(CameraCharacteristics.LENS_FACING)
            if (cameraDirection != null && cameraDirection != facing) {
                continue
            }

            val map = ccid.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if(map == null) {
                continue
            }

            val rotation = activity.windowManager.defaultDisplay.rotation

            // Throws if the camera reports no sensor orientation. The value is reused by
            // initFaceDetectMatrix.
            mSensorOrientation = ccid.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            LogUtils.e("sensorOrientation: $mSensorOrientation")
            when (rotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 ->
                    if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                    }
                Surface.ROTATION_90, Surface.ROTATION_270 ->
                    if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                    }
                else -> Log.e(TAG, "Display rotation is invalid: $rotation")
            }

            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)
            cameraInfo = chooseVideoSize(cameraManager, cid)
            mPreviewSize = Size(cameraInfo.size.width, cameraInfo.size.height)
            // Fit the aspect ratio of displayView to the chosen preview size.
            if (this.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
                displayView.setAspectRatio(mPreviewSize.height, mPreviewSize.width)
            } else {
                displayView.setAspectRatio(mPreviewSize.width, mPreviewSize.height)
            }

            // Posted to the main thread because this method can run inside a coroutine. It drops
            // any frame left by freeze.
            Handler(Looper.getMainLooper()).post {
                displayView.foreground = null
            }

            cameraId = cid

            // Runs last, because the matrix depends on mPreviewSize and mSensorOrientation, which
            // are set above.
            initFaceDetectMatrix(ccid)

            return
        }
    }

    private fun initFaceDetectMatrix(ccid: CameraCharacteristics) {
        val max: Int? = ccid.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT)
        val modes = ccid.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
        // FULL is stored when the camera supports either FULL or SIMPLE detection. Otherwise
        // detection stays OFF.
        mFaceDetectMode =
            if (modes != null && (modes.contains(CaptureResult.STATISTICS_FACE_DETECT_MODE_FULL) || modes.contains(CaptureResult.STATISTICS_FACE_DETECT_MODE_SIMPLE))) CaptureResult.STATISTICS_FACE_DETECT_MODE_FULL else CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF
        if (mFaceDetectMode == CaptureResult.STATISTICS_FACE_DETECT_MODE_OFF) {
            LogUtils.e("相机硬件不支持人脸检测")
        } else {
            // Without the active array size, the matrix keeps its previous contents.
            val sensorNativeRect: Rect = ccid.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)?: return
            val sensorWidth = sensorNativeRect.width().toFloat()
            val sensorHeight = sensorNativeRect.height().toFloat()
            val previewWidth = displayView.width.toFloat()
            // Derived from the view width and the preview ratio. A 540 px wide view with a
            // 1280x960 preview gives 540 * 960 / 1280 = 405.
            val previewHeight = displayView.width.toFloat() * mPreviewSize.height / mPreviewSize.width.toFloat()

            // With sensor orientation 270, the chain sends sensor point (x, y) to (pw - y * pw /
            // sh, ph - x * ph / sw). So sensor corner (0, 0) lands at (pw, ph), and (sw, sh) lands
            // at (0, 0).
            mFaceDetectMatrix.run {
                /**
                 * 确保Matrix最终的变换是以原始点为中心点
                 */
                setRotate(mSensorOrientation.toFloat(), 0f, 0f)
                /**
                 * 上面变换后后再使用scale前后翻转
                 */
                postScale(-1f, 1f)
                /**
                 * 经过上面的旋转后长宽可能会对调，这里进行长宽的映射转换
                 */
                postScale(previewWidth / sensorHeight, previewHeight / sensorWidth)
                /**
                 * Matrix是向右下角进行缩放变换的，现在向回偏移
                 */
                postTranslate(previewWidth, previewHeight)
            }

        }
    }

    /**
     * Configures the necessary [android.graphics.Matrix] transformation to `displayView`.
     * This method should be called after the camera preview size is determined in
     * setUpCameraOutputs and also the size of `displayView` is fixed.
     *
     * @param viewWidth  The width of `displayView`
     * @param viewHeight The height of `displayView`
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        val activity = requireActivity()
        val rotation = activity.windowManager.defaultDisplay.rotation
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val previewRect = RectF(0f, 0f, mPreviewSize.height.toFloat(), mPreviewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY())
            matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL)
            val scale = Math.max(
                viewHeight.toFloat() / mPreviewSize.height,
                viewWidth.toFloat() / mPreviewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
    }

    /**
     * 返回值转为当前surfaceview上的矩形
     * (这里对应setRepeatingRequest后拿到的结果回调)
     *
     * @param result
     */
    internal fun handleFaces(result: TotalCaptureResult) {
        // A result without a faces entry returns early, so mFacesRect keeps its last value.
        val faces: Array<Face> = result.get(CaptureResult.STATISTICS_FACES)?: return
        val facesRect = ArrayList<RectF>()
        for (face in faces) {
            val trustedRect = face.bounds
            val sensorRect = RectF(
                trustedRect.left.toFloat(),
                trustedRect.top.toFloat(),
                trustedRect.right.toFloat(),
                trustedRect.bottom.toFloat()
            )
            // mapRect overwrites sensorRect in place with its mapped bounds.
            mFaceDetectMatrix.mapRect(sensorRect)
            // Front-camera rectangles are used as mapped. For other lenses, both vertical edges
            // are moved up by mPreviewSize.width.
            val finalRect =
                if (facing == CameraCharacteristics.LENS_FACING_FRONT) sensorRect
                else RectF(
                    sensorRect.left,
                    sensorRect.top - mPreviewSize.width,
                    sensorRect.right,
                    sensorRect.bottom - mPreviewSize.width,
                )
            facesRect.add(finalRect)
        }
        // The reference is replaced rather than the old list changed, so hasFaces never sees a
        // half-built list.
        mFacesRect = facesRect

        // The listener runs on the main thread and receives the list built for this result.
        activity?.runOnUiThread {
            mFaceDetectListener.onFaceDetect(faces, facesRect)
        }
    }

    /**
     * Compares two `Size`s based on their areas.
     */
    class CompareSizesByArea : Comparator<Size> {
        /**
         * For example, 1920x1080 (2,073,600) against 1280x960 (1,228,800) returns 1.
         */
        override fun compare(lhs: Size, rhs: Size): Int {
            // We cast here to ensure the multiplications won't overflow
            return java.lang.Long.signum(
                lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height
            )
        }
    }

    override fun startRecord(videoFilePath: String, audioFilePath: String): Boolean {
        // Both guards return false before touching any file. The flag is set before the files are
        // made, so a second call fails at once.
        if (!cameraInitialized) return false
        if (isRecording) return false
        isRecording = true

        // Any existing file at either path is deleted and an empty one created.
        FileUtils.createFileByDeleteOldFile(File(videoFilePath))
        FileUtils.createFileByDeleteOldFile(File(audioFilePath))

        LogUtils.e("startVideoRecord: ${relativeOrientation.value}")
        encodeManager?.startRecord(videoFilePath, 270)

        audioCapture.startWriteToFile(audioFilePath)

        // Set after both writers are started, so the minimum duration counts from here.
        recordingStartMillis = System.currentTimeMillis()
        return true
    }

    override fun getAmplitude(): Int {
        return audioCapture.getAmplitude()
    }

    override fun getDB(): Int {
        return audioCapture.getDB()
    }

    override suspend fun stopRecord(videoFilePath: String, audioFilePath: String): IResults {
        // Returns an error without stopping anything when no recording is active.
        if (!isRecording) return IResults.e(getString(R.string.record_fail_retry))

        val elapsedTimeMillis = System.currentTimeMillis() - recordingStartMillis
        if (elapsedTimeMillis < MIN_REQUIRED_RECORDING_TIME_MILLIS) {
            // Pads short recordings. A stop 400 ms after start waits 600 ms more before the
            // writers are stopped.
            delay(MIN_REQUIRED_RECORDING_TIME_MILLIS - elapsedTimeMillis)
        }
        encodeManager?.stopRecord()
        audioCapture.stopWriteToFile()
        isRecording = false

        val videoFile = File(videoFilePath)
        val audioFile = File(audioFilePath)

        // Success needs both files to exist with non-zero length. Empty paths, as passed from
        // onDestroy, always give an error result.
        val res = videoFile.exists() && videoFile.length() > 0 && audioFile.exists() && audioFile.length() > 0

        return if (res) IResults.s() else IResults.e(getString(R.string.record_fail_retry))
    }

    override fun audioRecordProxy(): AudioRecordProxy {
        return audioRecordProxy
    }

    /**
     * Reflects the last result that had a faces entry, and is cleared when the surface is
     * destroyed.
     */
    override fun hasFaces(): Boolean {
        return mFacesRect.isNotEmpty()
    }

    override fun showHandleText(show: Boolean) {
    }
}
