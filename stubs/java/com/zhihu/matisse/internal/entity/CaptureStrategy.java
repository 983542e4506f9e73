// Stand-in for Matisse's CaptureStrategy: where a captured photo would be stored and shared from.
// The stand-in picker offers no camera, so it keeps neither.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
