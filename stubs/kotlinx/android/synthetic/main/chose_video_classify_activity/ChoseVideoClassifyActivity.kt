// Stand-in for the kotlin-android-extensions synthetic view properties of layout chose_video_classify_activity, found by id.
package kotlinx.android.synthetic.main.chose_video_classify_activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.qsystem.xingdongvideo.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
