package com.quavimex.feiyinka.vm

import androidx.lifecycle.MutableLiveData

/**
 * Top-level lazy value, so every caller shares one instance, not one per ViewModel.
 */
val phoneData by lazy { MutableLiveData<String>() }
