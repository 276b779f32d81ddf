package com.qualanex.toolslibrary.utils;

/**
 * ImageLoader2的另一个名字，方法相同
 */
public class ImageLoader extends ImageLoader2 {
}
