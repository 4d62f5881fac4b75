package com.quavimex.feiyinka.entity.mine

/**
 * IncomeBreakdownEntity is declared with no properties, parameters or body.
 */
class IncomeBreakdownEntity
