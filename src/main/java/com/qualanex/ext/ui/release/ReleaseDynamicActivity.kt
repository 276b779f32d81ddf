/*
 * Runs a compose-and-publish screen that collects post text, up to nine picked images, an optional
 * place and a self toggle. Permission grants drive the flow: code 10000 runs getCity, code 10001
 * runs hasPermission and code 10010 runs choseCity. getCity fills a horizontal POI list from a
 * one-shot location fix. updateLocation sets the place text from a tapped POI or from a search
 * result. On publish, PublishClickListener validates the input and then works in the activity's
 * MainScope. It fetches one upload token, uploads every image in parallel, gathers the returned
 * keys and posts them with the text and address. onDestroy stops any pending location request and
 * cancels that scope, which also cancels a publish still in flight.
 */
package com.qualanex.ext.ui.release

import com.qualanex.ext.api.ApiClient

import android.Manifest
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import butterknife.ButterKnife
import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.baidu.mapapi.search.core.PoiInfo
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qualanex.ext.R
import com.qualanex.ext.api.RequestClient
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.kt.BaseActivityKt
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import com.qualanex.ext.ui.user.SearchLocationActivity
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.ext.utils.LocationHelper
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.widget.UploadImageLayout
import kotlinx.android.synthetic.main.release_dynamic_activity.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import pub.devrel.easypermissions.AfterPermissionGranted
import java.io.File

class ReleaseDynamicActivity : BaseActivityKt(){
    /**
     * Set only while a location request is pending; the callback and onDestroy both stop it and
     * reset it to null.
     */
    var locationHelper: LocationHelper? = null
        private set

    /**
     * Filled by the location callback and used as a prefix for POI names in updateLocation.
     */
    private var city:String? = null

    /**
     * The adapter is built on this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    val poiList = mutableListOf<Poi>()

    /**
     * Text shown in locationTv and sent as the post address; it is null until a POI or a search
     * result is chosen.
     */
    var location: String? = null
        private set

    private lateinit var adapter: BaseRecyclerAdapter<Poi>

    override fun getLayoutId(): Int {
        setShowTitleBar(true)
        return R.layout.release_dynamic_activity
    }

    /**
     * 数据初始化
     */
    override fun initView() {
        ButterKnife.bind(this)
        setTitle("发布动态")
        // Once location permission is held, the @AfterPermissionGranted(10000) hook runs getCity.
        requestPermission(10000, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))


        locationLl.setOnClickListener {
            // Code 10010 leads to choseCity, which opens the place search screen.
            requestPermission(10010, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        }
        clearLocationIv.setOnClickListener {
            // Calling with no arguments takes the reset branch of updateLocation.
            updateLocation()
        }

        adapter = object : BaseRecyclerAdapter<Poi>(poiList) {
            override fun getItemLayoutId(position: Int): Int {
                return R.layout.poi_list_item
            }

            override fun convert(holder: BaseViewHolder?, item: Poi, position: Int) {
                holder?.setText(R.id.text, item.name)
            }
        }

        locationPoiList.layoutManager = LinearLayoutManager(this).apply {
            this.orientation = LinearLayoutManager.HORIZONTAL
        }
        locationPoiList.adapter = adapter
        this.adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position indexes poiList directly because the adapter shares that list.
                val poi = poiList[position]
                updateLocation(poi)
            }
        })
        gridView.addImages(listOf())
        gridView.setUploadManager(object :
            UploadImageLayout.UploadListener {
            override fun onImageClick(index: Int, count: Int) {

            }

            override fun onAddClick(index: Int, count: Int) {
                // Code 10001 leads to hasPermission, which opens the gallery.
                requestPermission(10001, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
            }

        })
        switchIv.setOnClickListener {
            // The selected state is read at publish time and sent as isSelf "1" or "0".
            switchIv.isSelected = switchIv.isSelected.not()
        }
        release_tv.setOnClickListener(PublishClickListener(this@ReleaseDynamicActivity))
    }

    @AfterPermissionGranted(10000)
    private fun getCity() {
        // Starts both the helper and its locationClient, and handles only the first callback. An
        // empty POI result keeps the previous city and list, but the request is still stopped.
        val helper = LocationHelper(object:LocationHelper.LocationCallback{
            override fun onLocation(locationBean: LocationHelper.LocationInfo, bdLocation: BDLocation) {
                if (bdLocation.poiList.isNotEmpty()) {
                    setCity(bdLocation.address.city)
                    poiList.clear()
                    poiList.addAll(bdLocation.poiList)
                    adapter.notifyDataSetChanged()
                }
                locationHelper?.stop()
                locationHelper = null
            }
        })
        locationHelper = helper
        helper.start()
        helper.locationClient.start()
    }

    @AfterPermissionGranted(10001)
    private fun hasPermission() {
        val pictureHelper = getPictureHelper()
        pictureHelper.setCropEnabled(false)
        pictureHelper.setCountable(true)
        pictureHelper.setCompressEnabled(true)
        pictureHelper.setMaxSelectable(9- gridView.imageList.size)
        pictureHelper.setShowLoading(true)
        pictureHelper.openGallery()
    }

    fun setCity(city:String?){
        this.city = city
    }

    @AfterPermissionGranted(10010)
    fun choseCity(){
        val intent = Intent()
        intent.setClass(this@ReleaseDynamicActivity, SearchLocationActivity::class.java)
        startActivityForResult(intent,200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of 400 with no data clears the place; otherwise the "bean" extra is read as a
        // PoiInfo.
        if (resultCode == 400) {
            if (data == null) {
                updateLocation()
            } else {
                updateLocation(info = data.getParcelableExtra("bean"))
            }
        }
    }

    override fun onResult(data: MutableList<String>?) {
        // Null or empty selections are ignored, so the not-null assertion below holds.
        if (data.isNullOrEmpty().not()) {
            gridView.addImages(data!!)
        }
    }

    /**
     * With neither argument, this clears the text and shows the arrow. A POI with city "A" and
     * name "B" gives "A· B", or just "B" when no city is known. If both arguments are given, info
     * is assigned last and its name wins.
     */
    fun updateLocation(poi: Poi? = null, info: PoiInfo? = null) {
        if (poi == null && info == null) {
            clearLocationIv.visibility = View.GONE
            showArrowIV.show()
            locationTv.text = ""
            return
        }
        if (poi != null) {
            location = if (city == null) poi.name else "${city}· ${poi.name}"
        }
        if (info != null) {
            location = info.name
        }
        locationTv.text = location
        clearLocationIv.show()
        showArrowIV.hide()
    }

    class PublishClickListener(private val activity: ReleaseDynamicActivity):View.OnClickListener{
        override fun onClick(v: View?) {
            val content = activity.editTv.text.toString()
            // Each check shows a toast and returns before any network work: empty text, fewer than
            // two characters, then no images.
            if (content.isEmpty()) {
                activity.showToast("请输入动态内容")
                return
            }
            if (content.length < 2) {
                activity.showToast("内容过少,请重新输入")
                return
            }
            val imageList = activity.gridView.imageList
            if (imageList.isEmpty()) {
                activity.showToast("请上传动态图片")
                return
            }

            // Created on the first publish tap and reused on later taps.
            if (activity.uploadManager == null) {
                activity.uploadManager = ApiClient.newUploadManager()
            }

            activity.scope.launch {
                try {
                    activity.onLoadByDialog()
                    val tokenBean =  RequestBean("Utils", "2000")
                    val service = RequestClient.getInstance().getKotlinService()
                    // One token is requested per publish and shared by every upload below.
                    val data = service.requestUploadToken(tokenBean.requestBody)
                    val token = data.data.uploadToken
                    val imageList = activity.gridView.imageList
                    val defers = mutableListOf<Deferred<ResponseInfo?>>()
                    imageList.forEachIndexed { index, str ->
                        defers.add(async(Dispatchers.IO){
                            val file = File(str)
                            // The suffix starts at the last dot. A name with no dot makes
                            // substring(-1) throw, and the catch below shows that as a toast.
                            val suffix = file.name.substring(file.name.lastIndexOf("."))
                            // Key is image/<userId>/<millis>_<index><suffix>, e.g. "p.jpg" gives suffix
                            // ".jpg"; the index keeps the keys of one post apart.
                            val finalPath = "image/${AppPrefs.getUserId()}/${System.currentTimeMillis()}_$index$suffix"
                            val options = UploadOptions(null, null, false, null, null)
                            // This yields null when uploadManager is null, and that result counts
                            // as a failed upload below.
                            activity.uploadManager?.syncPut(file, finalPath, token, options)
                        })
                    }
                    val source = JSONArray()
                    val keyList = mutableListOf<ResponseInfo?>()
                    // Results are awaited in list order, so the keys keep the image order. Failed
                    // uploads and empty keys are skipped, so a post may carry fewer images than
                    // were picked.
                    defers.forEach {
                        val d = it.await()
                        if (d?.isOK == true) {
                            val result = d.response
                            val key = result.optString("key")
                            if (key.isNotEmpty()){
                                source.put(key)
                            }
                        }
                    }

                    // If no image uploaded, nothing is posted and a fixed failure message goes to
                    // the catch.
                    if (source.length() != 0) {
                        val requstBean =  RequestBean("Video", "2220")
                        val s = requstBean.put("desc", content)
                                .put("source", source)
                                .put("isSelf", if (activity.switchIv.isSelected) "1" else "0")
                                .put("type", "1")
                        // A place that was never chosen is sent as an empty address.
                        if (activity.location == null) {
                            s.put("address","")
                        }else{
                            s.put("address",activity.location)
                        }

                        val detailResult = RequestClient.getInstance().getKotlinService().postRequest(s.requestBody)
                        // On success the caller gets result 400 and the screen closes; otherwise
                        // the server message is rethrown into the catch.
                        if (detailResult.isSuccess()) {
                            activity.showToast("发布成功")
                            activity.setResult(400)
                            activity.finish()
                        }else{
                            throw Exception(detailResult.message)
                        }
                    }else{
                        throw Exception("上传失败")
                    }
                } catch (e: Exception) {
                    // Every failure, including token, upload and post errors, ends here. The
                    // message is shown and onSuccess is called.
                    activity.showToast(e.message)
                    activity.onSuccess()
                }
            }
        }
    }

    private var uploadManager: UploadManager? = null

    /**
     * Publish coroutines run on the main thread in this scope, and onDestroy cancels it.
     */
    val scope = MainScope()

    override fun onDestroy() {
        // Stops a location request that is still waiting for its first callback.
        if (locationHelper != null) {
            locationHelper?.stop()
            locationHelper = null
        }
        scope.cancel()
        super.onDestroy()
    }
}
