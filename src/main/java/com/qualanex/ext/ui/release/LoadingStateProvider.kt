/*
 * Acts as a no-argument function that always returns the VIEW_LOADING loading mode.
 */
package com.qualanex.ext.ui.release

import com.qualanex.ext.api.ResultObserver

object LoadingStateProvider:() -> ResultObserver.LoadingMode{
  override fun invoke(): ResultObserver.LoadingMode = ResultObserver.LoadingMode.VIEW_LOADING
}
