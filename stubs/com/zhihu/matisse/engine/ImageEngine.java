// Stand-in for com.zhihu.matisse.engine.ImageEngine of Matisse (not served by any registry). The
// real engine loads the thumbnails of Matisse's own grid; the system picker used here draws its own,
// so the engine is only taken and kept.
package com.zhihu.matisse.engine;

/**
 * Declares nothing, unlike the real interface with its thumbnail- and image-loading methods.
 */
public interface ImageEngine {
}
