package com.quavimex.library.network.base

/** Marks a Retrofit interface of the backend. */
interface BaseApi
