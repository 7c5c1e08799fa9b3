/*
 * Realm embedded object holding an organisation id and two boolean flags, both false by default.
 */
package com.mitanex.mitanex.model.objects

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass(embedded = true)
open class OrgObject: RealmObject() {

    var id: String = ""
    var fileExportDisabled: Boolean = false
    var authenticationRequired: Boolean = false

}
