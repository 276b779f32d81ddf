// Stand-in for Matisse's CaptureStrategy: where a photo taken from the picker is stored. The system
// picker that replaces Matisse's grid takes no photos, so it is not read.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
