/*
 * Passes convertAnswerSdp an offer with video (mid 0) before audio (mid 1) and an answer with them
 * the other way round. It expects the answer's media sections reordered to video then audio, with
 * the answer's session lines kept as they were.
 */
package com.drabenix.wawaji.webrtc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The WebRTC pull: the server's answer is put in the offer's media order before it is set. */
@RunWith(RobolectricTestRunner.class)
public class LivePullFragmentTest {

    @Test
    public void answerWithAudioFirstFollowsAnOfferWithVideoFirst() {
        // The offer's group and msid lines must not appear in the result. The expected output
        // holds only the answer's own v and o lines.
        String offer = "v=0\r\no=- 4611731400430051336 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "a=group:BUNDLE 0 1\r\na=msid-semantic: WMS\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=recvonly\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\na=recvonly\r\n";
        String answer = "v=0\r\no=SRS 1 2 IN IP4 0.0.0.0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\n";

        // Each m= line moves together with the a=mid line under it, so a section stays whole when
        // the order changes.
        assertEquals("v=0\r\no=SRS 1 2 IN IP4 0.0.0.0\r\n"
                        + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\n"
                        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:1\r\n",
                new LivePullFragment().convertAnswerSdp(offer, answer));
    }
}
