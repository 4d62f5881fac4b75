/*
 * MemberOrderEntity is declared as a bodiless class with no fields.
 */
package com.quavimex.feiyinka.entity.member

class MemberOrderEntity
