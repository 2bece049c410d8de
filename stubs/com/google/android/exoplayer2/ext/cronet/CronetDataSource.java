// Stand-in for com.google.android.exoplayer2.ext.cronet.CronetDataSource of ExoPlayer's Cronet
// extension 2.14 (served only by Google's Maven repository, not here): only its Factory, as the app
// builds it from a CronetEngineWrapper and an executor. With no Cronet engine the real factory falls
// back to DefaultHttpDataSource; so does this one, always.
package com.google.android.exoplayer2.ext.cronet;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Map;
import java.util.concurrent.Executor;

public final class CronetDataSource {

    private CronetDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory fallback = new DefaultHttpDataSource.Factory();

        /**
         * Both arguments go unused here. The real factory builds Cronet data sources from the
         * wrapper's engine whenever it has one.
         */
        public Factory(CronetEngineWrapper cronetEngineWrapper, Executor executor) {
        }

        @Override
        public HttpDataSource createDataSource() {
            return fallback.createDataSource();
        }

        @Override
        public HttpDataSource.RequestProperties getDefaultRequestProperties() {
            return fallback.getDefaultRequestProperties();
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            fallback.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}
