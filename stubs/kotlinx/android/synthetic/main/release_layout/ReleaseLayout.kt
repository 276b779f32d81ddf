// Stand-in for the kotlin-android-extensions synthetic view properties of layout release_layout, found by id.
package kotlinx.android.synthetic.main.release_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.qsystem.xingdongvideo.R

/**
 * Every access here runs findViewById anew, while the kotlin-android-extensions plugin keeps each
 * view it finds in a cache per Activity.
 */
val Activity.backIv: ImageView get() = findViewById(R.id.backIv)
val Activity.add_talk_tv: View get() = findViewById(R.id.add_talk_tv)
val Activity.choseImage: View get() = findViewById(R.id.choseImage)
val Activity.classLl: View get() = findViewById(R.id.classLl)
val Activity.classTv: TextView get() = findViewById(R.id.classTv)
val Activity.clearClassifyIv: View get() = findViewById(R.id.clearClassifyIv)
val Activity.clearLocationIv: View get() = findViewById(R.id.clearLocationIv)
val Activity.clearpromoteIv: View get() = findViewById(R.id.clearpromoteIv)
val Activity.editTv: EditText get() = findViewById(R.id.editTv)
val Activity.locationLl: View get() = findViewById(R.id.locationLl)
val Activity.locationPoiList: RecyclerView get() = findViewById(R.id.locationPoiList)
val Activity.locationTv: TextView get() = findViewById(R.id.locationTv)
val Activity.promoteLl: View get() = findViewById(R.id.promoteLl)
val Activity.promoteTv: TextView get() = findViewById(R.id.promoteTv)
val Activity.promotename: TextView get() = findViewById(R.id.promotename)
val Activity.release_tv: View get() = findViewById(R.id.release_tv)
val Activity.rvVideoTopic: RecyclerView get() = findViewById(R.id.rvVideoTopic)
val Activity.set_push_tv: View get() = findViewById(R.id.set_push_tv)
val Activity.showArrowIV: View get() = findViewById(R.id.showArrowIV)
val Activity.showClasssIv: View get() = findViewById(R.id.showClasssIv)
val Activity.showpromoteIv: View get() = findViewById(R.id.showpromoteIv)
val Activity.switchIv: View get() = findViewById(R.id.switchIv)
val Activity.videoImageIv: ImageView get() = findViewById(R.id.videoImageIv)
