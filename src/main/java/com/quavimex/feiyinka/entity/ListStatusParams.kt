/*
 * Declares ListStatusParams as a class with no body, fields or constructor parameters.
 */
package com.quavimex.feiyinka.entity

class ListStatusParams
