/*
 * GgyDivideEntity is a bodiless class with no fields or parameters.
 */
package com.quavimex.feiyinka.entity.equity

class GgyDivideEntity
