// Stand-in for the Baidu location SDK: the address parts of a location result.
package com.baidu.location;

public class Address {
    public final String address;
    public final String city;
    public final String cityCode;
    public final String adcode;

    Address(String address, String city, String cityCode, String adcode) {
        this.address = address;
        this.city = city;
        this.cityCode = cityCode;
        this.adcode = adcode;
    }
}
