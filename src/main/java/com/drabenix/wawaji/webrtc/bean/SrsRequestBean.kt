/*
 * Carries an api value, SDP text and stream URL, each of which may be null.
 */
package com.drabenix.wawaji.webrtc.bean

data class SrsRequestBean(val api: String?, val sdp: String?, val streamurl: String?) {

}
