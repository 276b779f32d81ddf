// Stand-in for the Baidu location SDK: told each location result.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
