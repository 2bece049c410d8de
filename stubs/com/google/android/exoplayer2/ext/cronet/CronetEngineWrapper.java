// Stand-in for com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper of ExoPlayer's Cronet
// extension 2.14 (served only by Google's Maven repository, not here). It wraps no Cronet engine,
// which is what the real one does on a device without Cronet, so CronetDataSource.Factory falls
// back to ExoPlayer's DefaultHttpDataSource.
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

public final class CronetEngineWrapper {

    /**
     * The context is ignored here; the real wrapper builds its Cronet engine from it.
     */
    public CronetEngineWrapper(Context context) {
    }
}
