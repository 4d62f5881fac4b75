/*
 * Declares MemberDetailEntity as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.team

class MemberDetailEntity
