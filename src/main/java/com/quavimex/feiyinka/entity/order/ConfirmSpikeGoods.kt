/*
 * Declares ConfirmSpikeGoods as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.order

class ConfirmSpikeGoods
