// Stand-in for io.agora.rtm.RtmMediaOperationProgress of the Agora RTM SDK (not served by any
// registry): only the type, which RtmClientListener names; no media is uploaded in this process.
package io.agora.rtm;

public class RtmMediaOperationProgress {

    RtmMediaOperationProgress() {
    }
}
