// Stand-in for Matisse's ImageEngine (not served here). The system picker shows its own
// thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
