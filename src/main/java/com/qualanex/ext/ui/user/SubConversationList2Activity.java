/*
 * Hosts a fragment activity whose whole screen comes from the subconversationlist layout, with no
 * setup beyond inflating it.
 */
package com.qualanex.ext.ui.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.qsystem.xingdongvideo.R;

public class SubConversationList2Activity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subconversationlist);
    }
}
