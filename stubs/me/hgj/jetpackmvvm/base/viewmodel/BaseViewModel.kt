// Stand-in for JetpackMvvm's BaseViewModel: the view models' common base.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Has no loadingChange, unlike the library's class.
 */
open class BaseViewModel : ViewModel()
