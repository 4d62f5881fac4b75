package com.quavimex.feiyinka.vm

// OrderViewModel builds a client for it but calls no endpoint on it.
interface LogisticsApiService
