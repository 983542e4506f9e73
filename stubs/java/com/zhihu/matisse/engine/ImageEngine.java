// Stand-in for Matisse's ImageEngine: what the picker would load its thumbnails and images with.
// The stand-in picker hands the pick to the system's picker and loads none itself.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
