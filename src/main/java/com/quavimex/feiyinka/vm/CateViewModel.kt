/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.quavimex.feiyinka.vm

import com.quavimex.library.base.BaseViewModel

class CateViewModel  : BaseViewModel()
