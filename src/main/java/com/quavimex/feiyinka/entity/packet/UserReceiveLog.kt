/*
 * Declares UserReceiveLog as a class with no properties or body.
 */
package com.quavimex.feiyinka.entity.packet

class UserReceiveLog
