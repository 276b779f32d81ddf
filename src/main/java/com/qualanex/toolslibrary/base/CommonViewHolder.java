package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 *
 * 通用的ViewHolder，内部维护一个集合（SparseArray），优化findViewById。
 *
 */
public class CommonViewHolder {
	// SparseArray就是HashMap<Interger, Object>的优化版本，更节省内存。
	private SparseArray<View> views;
	private View root;

	/**
	 * 构造方法
	 *
	 * @param context 上下文
	 * @param root 根部局
	 */
	public CommonViewHolder(Context context, View root) {
		views = new SparseArray<>();
		this.root = root;
	}

	/**
	 * 查找特定的View
	 *
	 * @param resId view的Id
	 * @param <T> 继承自View
	 * @return T对象
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int resId) {
		// Views are cached by id after the first lookup; a view not found is stored as null and
		// searched again next time.
		View result = views.get(resId);
		if (result == null) {
			result = root.findViewById(resId);
			views.put(resId, result);
		}
		// Unchecked cast: asking for the wrong View type throws ClassCastException at the caller's
		// assignment.
		return (T) result;
	}
}
