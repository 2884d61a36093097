/*
 * Holds one update record; only newVersion is non-nullable, while md5, downloadUrl, content and
 * title may be null.
 */
package com.drabenix.wawaji.utils.upate

data class UpdateBean(val interval: Int, val md5: String?,
                      val downloadUrl: String?, val force: Int, val newVersion: String,
                      val content: String?, val title: String?, val status: Int)
