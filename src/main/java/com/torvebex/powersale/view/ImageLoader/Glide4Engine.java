package com.torvebex.powersale.view.ImageLoader;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 图片引擎，使用 Glide 4
 */
public class Glide4Engine implements ImageEngine {
}
