package com.quavimex.feiyinka.entity.home

class AgencyAreaEntity
