/*
 * AgreementEntity is a class declared with no members.
 */
package com.quavimex.feiyinka.entity.login

class AgreementEntity
