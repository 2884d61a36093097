/*
 * Plays a room's live stream through one of three back ends: a NodePlayer reading the pull URL, a
 * native receive-only WebRTC peer connection negotiated over HTTP with the /rtc/v1/play/ endpoint,
 * or a WebView page that plays the stream itself. getArgs reads the room and requested type in
 * onCreateView, getEnableType narrows that type to what the room's stream supports, and initView
 * shows the matching view and starts that back end. When the WebRTC play request or connection
 * fails, reqNewRoomInfo fetches fresh room data, setNewRoomBean may switch back end, and restart
 * reconnects. restart does nothing until onResume has run, and the NodePlayer setup callback waits
 * until initView has run.
 */
package com.drabenix.wawaji.webrtc

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import cn.nodemedia.NodePlayer
import com.alibaba.fastjson.JSON
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.databinding.FragmentLivePullBinding
import com.drabenix.wawaji.fragments.BaseFragment
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.ApiClient2
import com.drabenix.wawaji.network.ResponseObserver
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.response.RoomInfoResp
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserUtils
import com.drabenix.wawaji.webrtc.bean.SrsRequestBean
import com.drabenix.wawaji.webrtc.bean.SrsResponseBean
import com.drabenix.wawaji.webrtc.network.WebrtcService
import com.drabenix.wawaji.widget.LotoNodePlayerView
import com.drabenix.zww.BuildConfig
import com.drabenix.zww.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.net.URI
import java.util.concurrent.TimeUnit
import org.webrtc.AudioTrack
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.VideoCodecInfo

/**
 * Exactly one back end is active at a time, chosen by type, and nearly every public method
 * branches on type. After startup, type changes only in setNewRoomBean, which releases the old
 * back end before switching.
 */
class LivePullFragment : BaseFragment<FragmentLivePullBinding>() {
    /**
     * Filled from the "room" argument written by newInstance; if that argument is missing, getArgs
     * returns early, this stays uninitialized, and any later read throws.
     */
    lateinit var roomBean: RoomBean

    /**
     * Starts as NODE_MEDIA and is replaced in getArgs by the argument value, then narrowed by
     * getEnableType.
     */
    private var type: PullType = PullType.NODE_MEDIA  //原生or webview
    /**
     * Last state reported by the peer connection observer; isPlaying treats only CONNECTED as
     * playing for ANDROID_WEBRTC.
     */
    var rtcStatus: PeerConnection.PeerConnectionState? = null

    private var nodePlayer: NodePlayer? = null

    /**
     * Set on the first onResume and never cleared, so restart is a no-op only before the fragment
     * has first resumed.
     */
    private var hasResume = false
    /**
     * Set by the test-only buttons: 0 highlights textView4 and 1 highlights textView, and each
     * switch also calls restart.
     */
    var dType = 0
    /**
     * Guards reqNewRoomInfo so only one room refresh runs at a time; cleared on error, on a non-ok
     * response, and before a restart.
     */
    private var isUpdate = false
    private var pullConnection: PeerConnection? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null

    /**
     * Set by initView, so initNodePlayer can tell whether to store its callback for later or run
     * it immediately.
     */
    private var isInitView = false
    /**
     * First audio track of the remote WebRTC stream, kept so setAudioEnable can mute it after
     * connection.
     */
    var audioTrack: AudioTrack? = null
    override fun getPageName(): String = "LivePullFragment"

    override fun getLayoutId(): Int = R.layout.fragment_live_pull

    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private var eglBase: EglBase? = null

    /**
     * The first read creates the EglBase and stores it in eglBase, so onDestroy can release it;
     * svr.init is the only reader.
     */
    private val eglBaseContext by lazy {
        EglBase.create().also { eglBase = it }.eglBaseContext
    }

    /**
     * STREAM_MUSIC volume saved when the WebView back end is muted, restored and cleared on
     * unmute.
     */
    private var musicVolumeBeforeMute: Int? = null

    private fun getArgs() {
        try {
            // A missing room is turned into an exception so the catch can return early; type then
            // keeps its default NODE_MEDIA.
            roomBean = arguments?.getSerializable("room") as RoomBean?
                ?: throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        type = (arguments?.getSerializable("type") as PullType?) ?: PullType.NODE_MEDIA
        //根据当前房间信息，自动切换为服务器支持的原生或者webview推流
        type = getEnableType(type, roomBean)
    }

    /**
     * Example traces: rtmp.isWebrtc true with WEB_WEBRTC requested gives WEB_WEBRTC; true with
     * NODE_MEDIA or ANDROID_WEBRTC gives ANDROID_WEBRTC; false gives NODE_MEDIA whatever was
     * requested.
     */
    private fun getEnableType(p: PullType, bean: RoomBean): PullType {
        //根据当前房间信息，自动切换为服务器支持的原生或者webview推流
        return if (bean.rtmp.isWebrtc) {
            if (p == PullType.WEB_WEBRTC) {
                p
            } else {
                PullType.ANDROID_WEBRTC
            }
        } else {
            PullType.NODE_MEDIA
        }
    }

    fun getNodePlay() = nodePlayer
    /**
     * Callback that configures and starts the NodePlayer; it is stored here when initNodePlayer is
     * called before initView.
     */
    private var callInitNodePlay: ((NodePlayer, LotoNodePlayerView) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before delegating, so roomBean and type are already set for any view
        // setup that follows.
        getArgs()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun useDataBinding(): Boolean {
        return true
    }

    /**
     * Returns the view that renders the current type; initNodePlayer casts it to
     * LotoNodePlayerView, which holds only for NODE_MEDIA.
     */
    fun getRenderView(): View {
        return when (type) {
            PullType.NODE_MEDIA -> {
                binding.frontVideo
            }
            PullType.ANDROID_WEBRTC -> {
                binding.svr
            }
            PullType.WEB_WEBRTC -> {
                binding.webview
            }
        }
    }

    /**
     * Before initView, the callback is only stored, and setNodePlayerView runs it later. After
     * initView, it runs at once, but only for NODE_MEDIA, relying on setNodePlayerView having
     * already created nodePlayer.
     */
    fun initNodePlayer(callInitNodePlay: ((NodePlayer, LotoNodePlayerView) -> Unit)?) {
        if (!isInitView) {
            this.callInitNodePlay = callInitNodePlay
            return
        }
        if (type == PullType.NODE_MEDIA && callInitNodePlay != null) {
            callInitNodePlay(nodePlayer!!, getRenderView() as LotoNodePlayerView)
        }
    }


    /**
     * Only the view for the given type is visible; ijkLayout is also made fully transparent when
     * hidden.
     */
    private fun showRenderView(type: PullType) {

        binding.ijkLayout.alpha = if (type == PullType.NODE_MEDIA) 1f else 0f
        binding.ijkLayout.visibility = if (type == PullType.NODE_MEDIA) View.VISIBLE else View.GONE
        binding.webview.visibility =
            if (type == PullType.WEB_WEBRTC) View.VISIBLE else View.GONE
        binding.svr.visibility =
            if (type == PullType.ANDROID_WEBRTC) View.VISIBLE else View.GONE
    }


    override fun initView() {
        isInitView = true
        // The decode-type test controls appear only in the alpha flavor with the test preference
        // on.
        if (BuildConfig.FLAVOR == "alpha" && AppPrefs.isTest()) {
            binding.layoutSelectType.visibility = View.VISIBLE
            updateDecodeType(dType)
            binding.textView.setOnClickListener {
                switchDecodeType(1)
            }
            binding.textView4.setOnClickListener {
                switchDecodeType(0)
            }
        } else {
            binding.layoutSelectType.visibility = View.GONE
        }
        showRenderView(type)
        when (type) {
            PullType.NODE_MEDIA -> {
                setNodePlayerView()
            }
            PullType.ANDROID_WEBRTC -> {
                setAndroidWebrtc()
            }
            PullType.WEB_WEBRTC -> {
                setWebWebrtc()
            }
        }
    }

    private fun switchDecodeType(i: Int) {
        dType = i
        updateDecodeType(dType)
        restart()
    }

    private fun updateDecodeType(i: Int) {
        if (i == 0) {
            binding.textView4.setBackgroundColor(Color.RED)
            binding.textView.setBackgroundColor(Color.GRAY)
        } else {
            binding.textView4.setBackgroundColor(Color.GRAY)
            binding.textView.setBackgroundColor(Color.RED)
        }
    }

    /**
     * Starts WebRTC with the room's pull URL and the saved mute preference.
     */
    private fun setAndroidWebrtc() {
        val url = roomBean.rtmp.pullurl
        initPullRTC(url, AppPrefs.isMute())
    }

    /**
     * The callback is posted to the main looper, so it runs after initView finishes; if no
     * callback has been stored yet, initNodePlayer will run it directly when it arrives.
     */
    private fun setNodePlayerView() {
        nodePlayer = NodePlayer(context)
        mainHandler.post {
            callInitNodePlay?.invoke(nodePlayer!!, getRenderView() as LotoNodePlayerView)
        }
    }

    /**
     * Clears the WebView background and loads the player page at ApiClient.baseUrl, passing the
     * pull URL and center alignment as query parameters.
     */
    private fun setWebWebrtc() {
        binding.webview.setBackgroundColor(0)
        binding.webview.loadUrl(ApiClient.baseUrl + "?url=" + roomBean.rtmp.pullurl + "&align=center")
    }

    /**
     * NODE_MEDIA and WEB_WEBRTC capture synchronously: the TextureView is copied into an RGB_565
     * bitmap sized to frontVideo, or the WebView is drawn into an ARGB_8888 bitmap. NODE_MEDIA
     * does nothing if the render view is not a TextureView or the listener is null. ANDROID_WEBRTC
     * is asynchronous: the next rendered frame is delivered at full scale.
     */
    fun takeScreenShot(listener: OnShotListener?) {
        val tv = binding.frontVideo
        if (type == PullType.NODE_MEDIA) {
            val surface = tv.renderView
            if (surface != null && surface is TextureView && listener != null) {
                val width = tv.width
                val height = tv.height
                val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                listener.onShot(surface.getBitmap(bitmap))
            }
        } else {
            if (type == PullType.ANDROID_WEBRTC && activity != null) {
                // The listener hands the bitmap to the caller on the main thread and then removes
                // itself, so each call captures one frame.
                binding.svr.addFrameListener(object : EglRenderer.FrameListener {
                    override fun onFrame(bitmap: Bitmap?) {
                        mainHandler.post {
                            bitmap?.let {
                                listener?.onShot(it)
                            }
                            binding.svr.removeFrameListener(this)
                        }
                    }
                }, 1.0f)
            } else if (type == PullType.WEB_WEBRTC) {
                val bmp = Bitmap.createBitmap(binding.webview.width, binding.webview.height, Bitmap.Config.ARGB_8888);
                val canvas = Canvas(bmp)
                binding.webview.draw(canvas)
                listener?.onShot(bmp)
            }
        }


    }

    override fun onResume() {
        super.onResume()
        hasResume = true
        // The mute preference is reapplied on every resume, since it may have changed while the
        // fragment was paused.
        setAudioEnable(!AppPrefs.isMute())
    }

    /**
     * The EGL context is released here, not in onDestroyView, because it belongs to the fragment
     * rather than to the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        eglBase?.release()
        eglBase = null
    }

    /**
     * Tears down whichever back end matches the current type; the other back ends were never
     * started, or were already released by setNewRoomBean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (type == PullType.NODE_MEDIA) {
            nodePlayer?.release()
            nodePlayer = null
        }
        if (type == PullType.ANDROID_WEBRTC) {
            binding.svr.release()
            pullConnection?.dispose()
            peerConnectionFactory?.dispose()
            pullConnection = null
            peerConnectionFactory = null
        }
        if (type == PullType.WEB_WEBRTC) {
            binding.webview.clearHistory();
            binding.webview.clearCache(true);
            binding.webview.destroy();
        }
    }

    /**
     * Reconnects the current back end with the current roomBean pull URL; reqNewRoomInfo calls
     * this after updating the URL.
     */
    fun restart() {
        if (!hasResume) {
            return
        }
        if (type == PullType.NODE_MEDIA) {
            // Clearing isUpdate here lets a later failure trigger another room refresh.
            isUpdate = false
            nodePlayer?.apply {
                if (isPlaying) {
                    stop()
                }
            }
            nodePlayer?.setAudioEnable(!AppPrefs.isMute())
            nodePlayer?.setInputUrl(roomBean.rtmp.pullurl)
            nodePlayer?.start()
        }
        if (type == PullType.ANDROID_WEBRTC) {
            // The peer connection and factory are not reused; both are disposed and initPullRTC
            // builds new ones, also reinitializing svr.
            binding.svr.release()
            pullConnection?.dispose()
            peerConnectionFactory?.dispose()
            pullConnection = null
            peerConnectionFactory = null
            val url = roomBean.rtmp.pullurl
            initPullRTC(url, AppPrefs.isMute())
        }
        if (type == PullType.WEB_WEBRTC) {
            isUpdate = false
            // WebView methods must run on the UI thread, and restart may be reached from other
            // threads.
            this@LivePullFragment.requireActivity().runOnUiThread {
                binding.webview.reload()
            }

        }

    }

    /**
     * Builds a factory with a software video decoder and a unified-plan connection with no ICE
     * servers. It adds receive-only video and audio transceivers, creates an offer, and sets it as
     * the local description. It then posts the offer to the play endpoint and sets the reordered
     * answer as the remote description. The remote stream arrives in onAddStream and is drawn into
     * svr.
     */
    private fun initPullRTC(url: String, isMute: Boolean) {
        if (BuildConfig.FLAVOR == "alpha" && AppPrefs.isTest()) {
            binding.svr.showFps = true
        }
        binding.svr.init(eglBaseContext, null)
        val factoryOptions = PeerConnectionFactory.Options()
        val softwareVideoDecoderFactory = SoftwareVideoDecoderFactory()
        peerConnectionFactory =
            PeerConnectionFactory.builder().setOptions(factoryOptions).setVideoDecoderFactory(
                softwareVideoDecoderFactory
            )
                .createPeerConnectionFactory()
        val rtcConfig = PeerConnection.RTCConfiguration(emptyList())
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN

        val peerConnection = peerConnectionFactory?.createPeerConnection(
            rtcConfig,
            object : PeerConnectionObserver() {
                // The first video track is drawn into svr; the first audio track is stored and
                // enabled according to the mute flag captured when the connection was built.
                override fun onAddStream(mediaStream: MediaStream?) {
                    super.onAddStream(mediaStream)
                    mediaStream?.apply {
                        if (videoTracks.isNotEmpty()) {
                            videoTracks[0].addSink(binding.svr)
                        }
                        audioTrack = audioTracks[0];
                        audioTrack?.setEnabled(!isMute)
                    }
                }

                override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                    super.onConnectionChange(newState)
                    rtcStatus = newState
                    if (newState == PeerConnection.PeerConnectionState.FAILED) {  //如果播放失败是需要重新获取房间信息，因为拉流地址可能失效了
                        // Observer callbacks come on a WebRTC thread, so the refresh is moved to
                        // the UI thread.
                        requireActivity().runOnUiThread {
                            reqNewRoomInfo()
                        }

                    }
                }

            })?.apply {
            // Video is added before audio, which fixes the m-line order of the offer;
            // convertAnswerSdp then reorders the answer to match.
            addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )
            addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY)
            )
        }

        peerConnection?.let { connection ->
            connection.createOffer(object : SdpAdapter("createOffer") {

                @SuppressLint("CheckResult")
                override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                    super.onCreateSuccess(sessionDescription)
                    if (sessionDescription?.type == SessionDescription.Type.OFFER) {
                        val offerSdp = sessionDescription!!.description
                        val srsUrl = getSrsUrl(url)
                        // The endpoint URL is stored on WebrtcService before the request is made.
                        WebrtcService.srs_url = srsUrl
                        connection.setLocalDescription(
                            SdpAdapter("setLocalDescription"),
                            sessionDescription
                        )
                        val srsRequestBean =
                            SrsRequestBean(
                                srsUrl,
                                sessionDescription!!.description,
                                url
                            )
                        println("pull-json:${JSON.toJSON(srsRequestBean)}")
                        // retryDelays has one entry, so every delay is retryDelays[n % 1] = 1
                        // second; after 5 retries the sixth error reaches onError.
                        var retryCount = 0
                        val maxRetryCount = 5
                        val retryDelays = intArrayOf(1)
                        val service: WebrtcService =
                            ApiClient.retrofit.create(WebrtcService::class.java)
                        service.webrtcPlay(srsRequestBean)
                            .retryWhen { throwableObservable ->
                                throwableObservable.flatMap { throwable ->
                                    retryCount++
                                    if (retryCount <= maxRetryCount) {
                                        Observable.timer(
                                            retryDelays[retryCount % retryDelays.size].toLong() * 1000L,
                                            TimeUnit.MILLISECONDS
                                        )
                                    } else {
                                        Observable.error(throwable)
                                    }
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : ResponseObserver<SrsResponseBean>() {
                                // Runs only after retries are exhausted; isUpdate is cleared first
                                // so the room refresh is not skipped.
                                override fun onError(e: Throwable) {
                                    isUpdate = false
                                    reqNewRoomInfo()
                                }

                                override fun onSubscribe(d: Disposable) {
                                    addToCompositeDisposable(d)
                                }

                                override fun onNext(srsResponseBean: SrsResponseBean) {
                                    super.onNext(srsResponseBean)
                                    // Only code 0 is handled; any other code leaves the connection
                                    // without a remote description.
                                    if (srsResponseBean.code == 0) {
                                        val answerSdp = srsResponseBean.sdp
                                        val convertAnswerSdp =
                                            convertAnswerSdp(
                                                offerSdp,
                                                answerSdp
                                            )
                                        val answerDescription =
                                            SessionDescription(
                                                SessionDescription.Type.ANSWER,
                                                convertAnswerSdp
                                            )
                                        connection.setRemoteDescription(
                                            SdpAdapter("setRemoteDescription"),
                                            answerDescription
                                        )
                                    }
                                }
                            })
                    }
                }
            }, MediaConstraints())
        }
        pullConnection = peerConnection

        // Fires the link-success callback once, on the main thread, when the first frame is
        // rendered, then removes the listener.
        binding.svr.addFrameListener(object : EglRenderer.FrameListener {
            override fun onFrame(bitmap: Bitmap?) {
                mainHandler.post {
                    _callLinkSuccess?.invoke()
                    binding.svr.removeFrameListener(this)
                }
            }
        }, 1f)

    }

    /**
     * Retries the room request up to 20 times at 1 second intervals, so a persistent failure
     * surfaces after about 20 seconds and shows a toast. On success, only rtmp is copied into the
     * existing roomBean, setNewRoomBean may change back end, and restart reconnects.
     */
    fun reqNewRoomInfo() {
        if (isUpdate) {
            return
        }
        isUpdate = true
        var retryCount = 0
        val maxRetryCount = 20
        ApiClient2.service.getRoomInfo(UserUtils.getToken(), roomBean._id, 1)
            .subscribeOn(Schedulers.io())
            .retryWhen { throwableObservable ->
                throwableObservable.flatMap { throwable ->
                    retryCount++
                    if (retryCount <= maxRetryCount) {
                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.error(throwable)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<RoomInfoResp>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    isUpdate = false
                    ToastUtils.show(WaApplication.getInstance().getString(R.string.room_info_abnormal), 0)
                }

                override fun onSubscribe(d: Disposable) {
                    addToCompositeDisposable(d)
                }

                override fun onNext(it: RoomInfoResp) {
                    if (it.isOk) {
                        // A detached fragment has no views to restart, so the response is dropped;
                        // isUpdate stays set in that case.
                        if (isDetached) {
                            return
                        }
                        isUpdate = false
                        roomBean.rtmp = it.room.rtmp
                        setNewRoomBean(roomBean)
                        this@LivePullFragment.restart()
                    } else {
                        isUpdate = false
                    }
                }
            })
    }

    fun getSrsUrl(urlStr: String) = URI(urlStr).let {
        "http://" + it.host + ":" + (if (it.port == -1) 1985 else it.port) + "/rtc/v1/play/"
    }

    /**
     * Returns "" for a null or blank answer. It returns the answer unchanged if either SDP lacks a
     * video or audio m-line, or if both list them in the same order.
     */
    fun convertAnswerSdp(srcOfferSdp: String, answerSdp: String?): String =
        if (answerSdp.isNullOrBlank()) {
            ""
        } else {
            val localVideoPosition = srcOfferSdp.indexOf("m=video")
            val localAudioPosition = srcOfferSdp.indexOf("m=audio")
            if (localVideoPosition != -1 && localAudioPosition != -1) {
                val posVideo = answerSdp.indexOf("m=video")
                val posAudio = answerSdp.indexOf("m=audio")
                if (posVideo != -1 && posAudio != -1) {
                    // Example: the offer has video before audio, and the answer is header + audio
                    // section A + video section V. The output is header + V + A, because
                    // everything from the later m-line to the end is moved before the earlier
                    // section. This assumes exactly two m-sections.
                    if (localVideoPosition < localAudioPosition != posVideo < posAudio) {
                        val str = StringBuilder()
                        str.append(answerSdp.substring(0, minOf(posVideo, posAudio)))
                        str.append(answerSdp.substring(maxOf(posVideo, posAudio), answerSdp.length))
                        str.append(answerSdp.substring(minOf(posVideo, posAudio), maxOf(posVideo, posAudio)))
                        str.toString()
                    } else {
                        answerSdp
                    }
                } else {
                    answerSdp
                }
            } else {
                answerSdp
            }
        }

    /**
     * Called once per initPullRTC when the first WebRTC frame renders.
     */
    private var _callLinkSuccess: (() -> Unit)? = null

    fun setOnLinkSuccess(_call: () -> Unit) {
        _callLinkSuccess = _call
    }

    /**
     * Buffered position minus playback position of the NodePlayer; 0 when no NodePlayer exists.
     */
    val delay: Long
        get() = (nodePlayer?.bufferPosition ?: 0L) - (nodePlayer?.currentPosition ?: 0L)

    /**
     * Tears down the current back end while keeping the fragment; setNewRoomBean calls it before
     * switching types. For NODE_MEDIA, audio is disabled before the player is released.
     */
    fun release() {
        if (type == PullType.NODE_MEDIA) {
            nodePlayer?.apply {
                setAudioEnable(false)
                release()
                nodePlayer = null
            }
        } else if (type == PullType.WEB_WEBRTC) {
            binding.webview.stopLoading()
            binding.webview.destroy()
        } else if (type == PullType.ANDROID_WEBRTC) {
            binding.svr.release()
            pullConnection?.dispose()
            peerConnectionFactory?.dispose()
            pullConnection = null
            peerConnectionFactory = null
        }
    }

    /**
     * WEB_WEBRTC always reports true, since the page's playback state is not tracked.
     */
    fun isPlaying(): Boolean {
        return if (type == PullType.NODE_MEDIA) {
            nodePlayer?.isPlaying ?: false
        } else if (type == PullType.ANDROID_WEBRTC) {
            rtcStatus == PeerConnection.PeerConnectionState.CONNECTED
        } else true
    }

    enum class PullType {
        NODE_MEDIA,
        WEB_WEBRTC,
        ANDROID_WEBRTC
    }

    interface OnShotListener {
        fun onShot(bitmap: Bitmap)
    }

    /**
     * Only a switch to NODE_MEDIA is set up here, by creating a new player. A WebRTC connection is
     * built by the restart that reqNewRoomInfo runs right after this.
     */
    fun setNewRoomBean(bean: RoomBean) {
        roomBean = bean
        val enableType = getEnableType(type, bean)
        if (enableType != type) {
            release()
            type = enableType
            showRenderView(type)
            when (type) {
                PullType.NODE_MEDIA -> setNodePlayerView()
                else -> {}
            }

        }
    }

    /**
     * For NODE_MEDIA, the player is stopped but kept, so restart can start it again. For
     * ANDROID_WEBRTC, the connection and factory are disposed but svr is kept.
     */
    fun stop() {
        if (type == PullType.NODE_MEDIA) {
            nodePlayer?.apply {
                if (isPlaying) {
                    stop()
                }
            }
        }
        if (type == PullType.ANDROID_WEBRTC) {
            pullConnection?.dispose()
            peerConnectionFactory?.dispose()
            pullConnection = null
            peerConnectionFactory = null
        }
        if (type == PullType.WEB_WEBRTC) {
            binding.webview.stopLoading()
        }
    }

    /**
     * NODE_MEDIA toggles the player's audio flag, and ANDROID_WEBRTC toggles the audio track.
     * WEB_WEBRTC changes the device-wide STREAM_MUSIC volume. Example: at volume 7, mute saves 7
     * and sets 0, and unmute restores 7 and clears the saved value. A second mute at 0 keeps the
     * saved 7.
     */
    fun setAudioEnable(b: Boolean) {
        try {
            if (type == PullType.NODE_MEDIA) {
                nodePlayer?.setAudioEnable(b)
            } else if (type == PullType.WEB_WEBRTC) {
                val audioManager =
                    requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager;
                val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                if (!b && currentVolume > 0) {
                    musicVolumeBeforeMute = currentVolume
                }
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    if (b) (musicVolumeBeforeMute ?: currentVolume) else 0,
                    0
                )
                if (b) {
                    musicVolumeBeforeMute = null
                }
            } else if (type == PullType.ANDROID_WEBRTC) {
                audioTrack?.setEnabled(b)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as requireContext on a detached fragment, is logged and the stored
            // audio track is dropped.
            audioTrack = null
        }
    }


    /**
     * Forwards every call on a reflection proxy to target, passing the arguments only when there
     * are any, and returns the target's result.
     */
    class ProxyHandler<T>(private val target: T) : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
            val result =
                if (args != null && args.isNotEmpty()) method.invoke(target, *args) else method.invoke(
                    target
                )
            val message = "ProxyHandler --> ${method.name} --> ${args.contentToString()} --> ${result.javaClass.name}"

            if ("createDecoder" == method.name && args != null) {
                args.forEach {
                    val decoderMessage = "createDecoder--> ${(it as VideoCodecInfo).name}"
                }
            }
            return result
        }

    }


    companion object {
        /**
         * Must run once with the application context before initPullRTC builds a
         * PeerConnectionFactory.
         */
        @JvmStatic
        fun initWebrtcFactory(appContext: Application) {

            PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions()
            )
        }

        @JvmStatic
        fun newInstance(roomBean: RoomBean, pullType: PullType): LivePullFragment {
            // The "room" and "type" keys must match the ones read in getArgs.
            val bundle = Bundle().apply {
                putSerializable("room", roomBean)
                putSerializable("type", pullType)
            }
            return LivePullFragment().apply { arguments = bundle }
        }

        const val TAG = "LivePullFragment"
    }
}
