/*
 * Declares CreateKillOrder with no properties and no constructor parameters.
 */
package com.quavimex.feiyinka.entity.goods

class CreateKillOrder
