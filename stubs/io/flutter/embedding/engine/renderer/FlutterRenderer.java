// Stand-in for io.flutter.embedding.engine.renderer.FlutterRenderer of the Flutter embedding (not
// served by any registry): the engine's TextureRegistry. Each entry owns a real SurfaceTexture under
// an id counted from 0; releasing an entry releases its SurfaceTexture and frees the id.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
    private final AtomicLong nextTextureId = new AtomicLong(0L);
    private final Map<Long, Entry> entries = new HashMap<>();

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        // Unlike the real renderer, nothing is registered with a native engine here and no frame
        // listener is set on the texture.
        Entry entry = new Entry(nextTextureId.getAndIncrement(), new SurfaceTexture(0));
        synchronized (entries) {
            entries.put(entry.id, entry);
        }
        return entry;
    }

    /** Releases every texture still registered (the engine is going away). */
    public void releaseAll() {
        ArrayList<Entry> all;
        synchronized (entries) {
            all = new ArrayList<>(entries.values());
        }
        for (Entry entry : all) {
            entry.release();
        }
    }

    private final class Entry implements SurfaceTextureEntry {
        private final long id;
        private final SurfaceTexture texture;
        private boolean released;

        Entry(long id, SurfaceTexture texture) {
            this.id = id;
            this.texture = texture;
        }

        @Override
        public SurfaceTexture surfaceTexture() {
            return texture;
        }

        @Override
        public long id() {
            return id;
        }

        @Override
        public void release() {
            synchronized (entries) {
                if (released) {
                    return;
                }
                released = true;
                entries.remove(id);
            }
            texture.release();
        }
    }
}
