/*
 * Stand-in for the Baidu location SDK (a device, not rebuilt): receives located positions.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
