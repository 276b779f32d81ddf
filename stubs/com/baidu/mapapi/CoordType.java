// Stand-in for the Baidu map SDK: the coordinate systems it can use.
package com.baidu.mapapi;

public enum CoordType { BD09LL, GCJ02 }
