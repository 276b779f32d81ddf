/*
 * Supplies a fixed error mode, always VIEW_ERROR, each time it is invoked.
 */
package com.qualanex.ext.ui.release

import com.qualanex.ext.api.ResultObserver

object ErrorStateProvider : () -> ResultObserver.ErrorMode {
  override fun invoke(): ResultObserver.ErrorMode = ResultObserver.ErrorMode.VIEW_ERROR
}
