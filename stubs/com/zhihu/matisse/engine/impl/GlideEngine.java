// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine of Matisse (not served by any registry): the
// Glide thumbnail engine, which the system picker used here does not need (see ImageEngine).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
