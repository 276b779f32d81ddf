/*
 * Opens UserCenterActivity for the comment's author and passes the user id and nickname.
 */
package com.qualanex.ext.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.ui.user.UserCenterActivity

/**
 * 进入用户个人中心点击监听者
 */
class UserCenterClickListener(val adapter: VideoCommentAdapter, val comment: VideoTextCommentBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(adapter.fragment.context, UserCenterActivity::class.java)
            .putExtra("id", comment.user.id)
            .putExtra("user_name", if (TextUtils.isEmpty(comment.user.nickname)) "" else comment.user.nickname)
        adapter.fragment.startActivity(intent)
    }
}
