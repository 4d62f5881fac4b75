/*
 * Declares HotCityEntity with no constructor parameters, properties or members.
 */
package com.quavimex.feiyinka.entity.address

class HotCityEntity
