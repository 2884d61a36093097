/*
 * Holds an integer code with nullable SDP, server and sessionId strings returned alongside it.
 */
package com.drabenix.wawaji.webrtc.bean

data class SrsResponseBean(val code: Int, val sdp: String?, val server: String?,
                           val sessionId: String?) {

}
