package com.quavimex.feiyinka.vm

import com.google.gson.Gson

/**
 * Each invocation constructs a new Gson instance rather than returning a shared one.
 */
val GsonProvider = { Gson() }
