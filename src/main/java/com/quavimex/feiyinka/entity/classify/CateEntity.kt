/*
 * CateEntity is declared without any properties, parameters or body.
 */
package com.quavimex.feiyinka.entity.classify

class CateEntity
