// Stand-in for Matisse's ImageEngine.
// The stand-in picker uses the system's own thumbnails, so an engine is only carried.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
