/*
 * Pairs a required SDP type string with SDP text that may be null.
 */
package com.drabenix.wawaji.webrtc.bean

data class SdpBean(val type: String, val sdp: String?) {

}
