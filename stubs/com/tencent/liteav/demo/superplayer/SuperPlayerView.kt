// Stand-in for Tencent SuperPlayer's SuperPlayerView (LiteAV is not served here): plays the model's
// url with the platform MediaPlayer on a SurfaceView, with cover picture, a small control bar,
// full-screen switching, the trial limit of VipWatchModel, and the observer callbacks (times in s).
package com.tencent.liteav.demo.superplayer

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.liteav.demo.superplayer.SuperPlayerDef.PlayerState
import com.tencent.liteav.demo.superplayer.model.SuperPlayerObserver

class SuperPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told when the player enters (true) or leaves (false) full screen. */
    fun interface OnFullScreenListener {
        fun onFullScreen(fullscreen: Boolean)
    }

    private val surfaceView = SurfaceView(context)
    private val coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val tipView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        textSize = 14f
    }
    private val playButton = controlText("▶")
    private val timeText = controlText("00:00/00:00")
    private val fullScreenButton = controlText("⛶")
    private val controller = LinearLayout(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(Color.parseColor("#66000000"))
    }

    private var player: MediaPlayer? = null
    private var model: SuperPlayerModel? = null
    private var observer: SuperPlayerObserver? = null
    private var fullScreenListener: OnFullScreenListener? = null
    private var surfaceHolder: SurfaceHolder? = null
    private var startTimeSeconds = 0.0
    private var bufferPercent = 0
    private var portrait = false
    private var fullScreen = false
    private var trialEnded = false

    /** Where playback stands. */
    var playerState = PlayerState.INIT
        private set

    private val progressTicker = object : Runnable {
        override fun run() {
            reportProgress()
            if (playerState == PlayerState.PLAYING) postDelayed(this, 1000L)
        }
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(surfaceView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(coverView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(tipView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        controller.addView(playButton)
        controller.addView(timeText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        controller.addView(fullScreenButton)
        addView(controller, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceHolder = holder
                player?.setDisplay(holder)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceHolder = null
                player?.setDisplay(null)
            }
        })
        playButton.setOnClickListener { togglePlay() }
        tipView.setOnClickListener { togglePlay() }
        fullScreenButton.setOnClickListener { if (fullScreen) switchPlayModeToWindow() else switchPlayModeToFullScreen() }
    }

    private fun controlText(label: String) = TextView(context).apply {
        text = label
        setTextColor(Color.WHITE)
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun setFullScreenListener(listener: OnFullScreenListener) {
        fullScreenListener = listener
    }

    fun setDetailPlayObserve(observer: SuperPlayerObserver) {
        this.observer = observer
    }

    /** Where the next played video starts, in seconds. */
    fun setStartTime(seconds: Double) {
        startTimeSeconds = seconds
    }

    /** The play position in whole seconds, 0 when nothing is loaded. */
    fun getCurrentPlayTime(): Long = positionSeconds()

    /** A portrait video stays upright in full screen; others turn the screen to landscape. */
    fun setIsPortrait(isPortrait: Boolean) {
        portrait = isPortrait
    }

    /** Hides the control bar for good, for players that only show the video. */
    fun hideUI() {
        controller.visibility = View.GONE
    }

    /** Hides the tip over the video (the play sign or the trial message). */
    fun hideDetailPlayUI() {
        tipView.visibility = View.GONE
    }

    /** Loads [model]; with PLAY_ACTION_AUTO_PLAY it plays at once, otherwise after a tap. */
    fun playWithModelNeedLicence(model: SuperPlayerModel) {
        // No licence is checked before playback here, unlike the SuperPlayer SDK, whose
        // playWithModelNeedLicence plays only when a valid LiteAV licence has been set up.
        releasePlayer()
        this.model = model
        trialEnded = false
        coverView.visibility = View.VISIBLE
        val cover = Glide.with(this).load(model.coverPictureUrl)
        (if (model.placeholderImage != 0) cover.placeholder(model.placeholderImage) else cover).into(coverView)
        if (model.playAction == SuperPlayerModel.PLAY_ACTION_AUTO_PLAY) {
            startPlayback()
        } else {
            showTip("▶")
        }
    }

    /** Pauses a playing video. */
    fun onPause() {
        val mp = player ?: return
        if (playerState != PlayerState.PLAYING) return
        mp.pause()
        setState(PlayerState.PAUSE)
        observer?.onPlayPause()
    }

    /** Continues a paused video, unless its trial time is used up. */
    fun onResume() {
        val mp = player ?: return
        if (playerState != PlayerState.PAUSE || trialEnded) return
        mp.start()
        setState(PlayerState.PLAYING)
    }

    /** Stops and frees the player; the view shows nothing until the next playWithModelNeedLicence. */
    fun resetPlayer() {
        val wasActive = player != null
        releasePlayer()
        model = null
        setState(PlayerState.INIT)
        if (wasActive) observer?.onPlayStop()
    }

    /** Leaves full screen. */
    fun switchPlayModeToWindow() {
        if (!fullScreen) return
        fullScreen = false
        activityOf(context)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreenListener?.onFullScreen(false)
    }

    private fun switchPlayModeToFullScreen() {
        fullScreen = true
        if (!portrait) activityOf(context)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        fullScreenListener?.onFullScreen(true)
    }

    private fun togglePlay() {
        when (playerState) {
            PlayerState.PLAYING -> onPause()
            PlayerState.PAUSE -> onResume()
            PlayerState.INIT, PlayerState.END -> if (model != null && !trialEnded) startPlayback()
            PlayerState.LOADING -> Unit
        }
    }

    private fun startPlayback() {
        val url = model?.url
        if (url.isNullOrEmpty()) {
            observer?.onError(ERROR_NO_URL, "no url to play")
            return
        }
        releasePlayer()
        val mp = MediaPlayer()
        player = mp
        setState(PlayerState.LOADING)
        mp.setOnPreparedListener {
            if (player !== it) return@setOnPreparedListener
            it.seekTo((startTimeSeconds * 1000).toInt())
            it.start()
            coverView.visibility = View.GONE
            setState(PlayerState.PLAYING)
            observer?.onPlayBegin(url)
        }
        mp.setOnBufferingUpdateListener { _, percent -> bufferPercent = percent }
        mp.setOnCompletionListener {
            if (player !== it) return@setOnCompletionListener
            reportProgress(ended = true)
            setState(PlayerState.END)
            observer?.onPlayStop()
        }
        mp.setOnErrorListener { it, what, extra ->
            if (player === it) {
                setState(PlayerState.END)
                observer?.onError(what, "MediaPlayer error $what/$extra")
            }
            true
        }
        try {
            if (url.contains("://")) mp.setDataSource(context, Uri.parse(url)) else mp.setDataSource(url)
            surfaceHolder?.let { mp.setDisplay(it) }
            mp.prepareAsync()
        } catch (e: Exception) {
            setState(PlayerState.END)
            observer?.onError(ERROR_NO_URL, e.message ?: "cannot open $url")
        }
    }

    /** Reports the position; at the trial limit playback pauses and the trial tip shows. */
    private fun reportProgress(ended: Boolean = false) {
        val mp = player ?: return
        val duration = (mp.duration.coerceAtLeast(0) / 1000).toLong()
        val current = if (ended) duration else positionSeconds()
        timeText.text = "${clock(current)}/${clock(duration)}"
        observer?.onPlayProgress(current, duration, duration * bufferPercent / 100)
        val trial = model?.vipWatchMode ?: return
        if (!ended && !trialEnded && current >= trial.canWatchTime) {
            trialEnded = true
            onPause()
            showTip(trial.tipStr)
        }
    }

    private fun positionSeconds(): Long {
        val mp = player ?: return 0L
        if (playerState != PlayerState.PLAYING && playerState != PlayerState.PAUSE) return 0L
        return (mp.currentPosition / 1000).toLong()
    }

    private fun setState(state: PlayerState) {
        playerState = state
        playButton.text = if (state == PlayerState.PLAYING) "❚❚" else "▶"
        removeCallbacks(progressTicker)
        if (state == PlayerState.PLAYING) {
            if (!trialEnded) tipView.visibility = View.GONE
            post(progressTicker)
        }
    }

    private fun showTip(text: String) {
        tipView.text = text
        tipView.visibility = View.VISIBLE
    }

    private fun releasePlayer() {
        removeCallbacks(progressTicker)
        player?.let {
            it.setOnCompletionListener(null)
            it.release()
        }
        player = null
        bufferPercent = 0
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(progressTicker)
        super.onDetachedFromWindow()
    }

    private fun clock(seconds: Long): String = "%02d:%02d".format(seconds / 60, seconds % 60)

    private fun activityOf(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val ERROR_NO_URL = -1
    }
}
