/*
 * Declares Ip2Location as a class with no members.
 */
package com.quavimex.feiyinka.entity.home

class Ip2Location
