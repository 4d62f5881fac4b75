package com.quavimex.feiyinka.entity.order

import com.quavimex.feiyinka.entity.address.AddressEntity

// The order's delivery address is the same entity as the address book's.
typealias OrderAddress = AddressEntity
