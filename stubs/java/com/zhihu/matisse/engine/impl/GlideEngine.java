// Stand-in for Matisse's GlideEngine: the picker's image engine on Glide; the stand-in picker loads nothing.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
