/*
 * Declares VerifiedEntity as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.setting

class VerifiedEntity
