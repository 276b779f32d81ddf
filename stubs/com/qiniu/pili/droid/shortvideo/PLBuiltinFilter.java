// Stand-in for the Qiniu PLDroid short-video SDK: a colour filter the recorder offers by name.
package com.qiniu.pili.droid.shortvideo;

public class PLBuiltinFilter {
    private final String mName;

    public PLBuiltinFilter(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
