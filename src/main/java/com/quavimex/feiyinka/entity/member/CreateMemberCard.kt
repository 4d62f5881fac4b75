/*
 * Declares CreateMemberCard as a class without fields or body.
 */
package com.quavimex.feiyinka.entity.member

class CreateMemberCard
