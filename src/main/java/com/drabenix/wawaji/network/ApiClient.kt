/*
 * Builds the Retrofit clients that reach the game server and decides which host and player page
 * URLs to use. getBaseUrl picks the host from a system property, or else from the vendor and test
 * flags in AppPrefs, and every derived URL in the companion reads it again on each access. The
 * singleton, reached through client, holds one Retrofit that initRetrofit builds with a custom SSL
 * socket factory and SignInterceptor. The retrofit getter builds it only on first use, while
 * createService rebuilds it on every call. createApiService builds a separate client per call on
 * another path, and getService and loadFirstLandCoupon hand off to ApiClient2.
 */
package com.drabenix.wawaji.network

import com.drabenix.wawaji.network.config.ApiConfig
import com.drabenix.wawaji.network.gson.GsonConverterFactory
import com.drabenix.wawaji.network.response.FirstLandCouponResp
import com.drabenix.wawaji.utils.AppPrefs
import com.drabenix.wawaji.utils.LogUtil
import com.drabenix.wawaji.webrtc.network.ChangeUrlInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

class ApiClient private constructor() {
    /**
     * Null until initRetrofit succeeds; if it fails, this stays null and the !! in createService
     * and in the retrofit getter throws NullPointerException.
     */
    private var retrofit: Retrofit? = null
    private fun initRetrofit() {
        // Service paths resolve under "restapi/api/v2/" on the chosen host, unlike
        // createApiService, which uses "api/v2/".
        val baseUrl = ApiClient.baseUrl + "restapi/api/v2/"
        LogUtil.logDebug("current server : $baseUrl")
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loads an empty keystore, with no stream and no password, as the input handed to
            // TrustAllSocketFactory.
            keyStore.load(null, null)
            val sslSocketFactory = TrustAllSocketFactory(keyStore)
            // host part of the base url, without "https://" and the trailing slash
            sslSocketFactory.setCertFile(ApiClient.baseUrl.substring(8, ApiClient.baseUrl.length - 1))
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            // Interceptors run in the order added: ChangeUrlInterceptor first, then
            // SignInterceptor, on every request.
            builder.addInterceptor(ChangeUrlInterceptor())
            builder.addInterceptor(SignInterceptor())
            // TLS uses the socket factory, trust manager and hostname verifier taken from
            // TrustAllSocketFactory instead of OkHttp's defaults.
            builder.sslSocketFactory(sslSocketFactory.sslContext.socketFactory, sslSocketFactory.trustManager)
            builder.hostnameVerifier(sslSocketFactory.hostnameVerifier)
            val okHttpClient = builder.build()
            val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
            retrofitBuilder.baseUrl(baseUrl)
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            retrofitBuilder.client(okHttpClient)
            retrofit = retrofitBuilder.build()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: CertificateException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        }
    }

    /**
     * The single instance is created when the JVM initializes this holder on its first access
     * through client.
     */
    private object InstanceHolder {
        private val sInstance: ApiClient = ApiClient()

        fun getInstance(): ApiClient = sInstance
    }

    /**
     * Overrides intercept without calling SignInterceptor's version, so it only logs the request
     * and returns the response unchanged.
     */
    class LoggingInterceptor : SignInterceptor() {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest: Request = chain.request()
            LogUtil.logDebug("common request:$originalRequest")
            val originalResponse: Response = chain.proceed(originalRequest)
            return originalResponse
        }
    }

    object TrustAllHostnameVerifier : HostnameVerifier {
        /**
         * Delegates to the platform's default hostname verifier, so hostnames are checked as
         * HttpsURLConnection would check them.
         */
        override fun verify(s: String, sslSession: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession)
        }
    }

    companion object {
        /**
         * The game server named by the system property "zww.server" (e.g. "http://127.0.0.1:8080/"),
         * read where the hosts are picked; runs and tests point it at the stand-in server.
         */
        @JvmStatic
        val serverSetting: String?
            get() = System.getProperty("zww.server")

        /**
         * 获取baseUrl
         *
         * @return string
         */
        @JvmStatic
        fun getBaseUrl(): String = serverSetting ?: if ("alpha" == AppPrefs.getVendor() && AppPrefs.isTest()) {
                "https://t.game-host.example/"
            } else {
                "https://i.service-host.example/"
            }

        val baseUrl: String
            @JvmName("baseUrlValue") get() = getBaseUrl()

        @JvmStatic
        val client: ApiClient
            get() = InstanceHolder.getInstance()

        @JvmField
        val urlConfig: ApiConfig = ApiConfig

        /** The Retrofit of the API client, for the services beside ApiService (WebrtcService). */
        @JvmStatic
        val retrofit: Retrofit
            get() = client.let { if (it.retrofit == null) it.initRetrofit(); it.retrofit!! }

        /**
         * Both calls hand off to ApiClient2 and do not use the Retrofit built here.
         */
        @JvmStatic
        fun getService(): ApiService = ApiClient2.getService()

        @JvmStatic
        fun loadFirstLandCoupon(listener: ResponseObserver<FirstLandCouponResp>) = ApiClient2.fetchFirstLandCoupon(listener)

        /**
         * Recomputed on each read, so it follows changes to the system property or AppPrefs.
         */
        @JvmStatic
        val storeUrl: String
            get() = """${ApiClient.baseUrl}store/index.html"""

        /**
         * Follows the same selection order as getBaseUrl, but appends "zww_rtcplayer/" to the
         * property value, and the two fallbacks use plain http.
         */
        val playerUrl: String
            get() = serverSetting?.let { it + "zww_rtcplayer/" } ?:
                if ("alpha" == AppPrefs.getVendor() && AppPrefs.isTest()) {
                    "http://t.game-host.example/player/zww_rtcplayer/"
                } else {
                    "http://mp.game-host.example/zww_rtcplayer/"
                }
    }

    fun <T> createService(c: Class<T>): T {
        // initRetrofit runs on every call, replacing the shared retrofit that the companion getter
        // returns.
        initRetrofit()
        return retrofit!!.create(c)
    }

    fun <T> createApiService(c: Class<T>): T {
        // Builds a fresh OkHttpClient and Retrofit on every call under "api/v2/", with
        // LoggingInterceptor in place of SignInterceptor and OkHttp's default socket factory;
        // nothing is cached.
        val baseUrl = ApiClient.baseUrl + "api/v2/"
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.addInterceptor(ChangeUrlInterceptor())
        builder.addInterceptor(LoggingInterceptor())
        builder.hostnameVerifier(TrustAllHostnameVerifier)
        val client = builder.build()
        val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        retrofitBuilder.client(client)
        val retrofit: Retrofit = retrofitBuilder.build()
        return retrofit.create(c)
    }
}
