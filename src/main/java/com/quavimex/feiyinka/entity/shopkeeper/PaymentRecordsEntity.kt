/*
 * Declares PaymentRecordsEntity as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.shopkeeper

class PaymentRecordsEntity
