/*
 * Declares SecKillPreview as an empty class without members.
 */
package com.quavimex.feiyinka.entity.goods

class SecKillPreview
