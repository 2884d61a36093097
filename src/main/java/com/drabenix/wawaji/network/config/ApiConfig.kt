package com.drabenix.wawaji.network.config

import com.drabenix.wawaji.network.ApiClient

/**
 * The web addresses the screens open, all under the API client's base URL.
 */
object ApiConfig {
    @JvmStatic
    fun getBaseUrl(): String = ApiClient.baseUrl

    val baseUrl: String
        @JvmName("baseUrlValue") get() = ApiClient.baseUrl

    fun baseUrl(): String = ApiClient.baseUrl

    @JvmStatic
    fun getH5Url(): String = ApiClient.baseUrl + "inappweb/h5game/"

    fun getUserCenterUrl(): String = ApiClient.baseUrl + "inappweb/usercenter/"
}
