/*
 * Declares BalanceDetailEntity as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.replenishment

class BalanceDetailEntity
