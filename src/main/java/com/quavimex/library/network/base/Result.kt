/*
 * The envelope together with its data; data stays null when absent.
 */
package com.quavimex.library.network.base

class Result<out T>(val data: T? = null) : BaseResult()
