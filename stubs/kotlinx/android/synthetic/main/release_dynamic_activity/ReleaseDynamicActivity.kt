// Stand-in for the kotlin-android-extensions synthetic view properties of layout release_dynamic_activity, found by id.
package kotlinx.android.synthetic.main.release_dynamic_activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qualanex.toolslibrary.widget.UploadImageLayout
import com.qsystem.xingdongvideo.R

/**
 * Each access calls findViewById again, whereas the kotlin-android-extensions plugin caches the
 * views it finds in an Activity.
 */
val Activity.clearLocationIv: View get() = findViewById(R.id.clearLocationIv)
val Activity.editTv: EditText get() = findViewById(R.id.editTv)
val Activity.gridView: UploadImageLayout get() = findViewById(R.id.gridView)
val Activity.locationLl: View get() = findViewById(R.id.locationLl)
val Activity.locationPoiList: RecyclerView get() = findViewById(R.id.locationPoiList)
val Activity.locationTv: TextView get() = findViewById(R.id.locationTv)
val Activity.release_tv: View get() = findViewById(R.id.release_tv)
val Activity.showArrowIV: View get() = findViewById(R.id.showArrowIV)
val Activity.switchIv: View get() = findViewById(R.id.switchIv)
