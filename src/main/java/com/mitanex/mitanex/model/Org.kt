/*
 * Holds an organisation's id and two policy flags, and converts to and from the two stored forms,
 * OrgObject and OrgDocument, copying the same three fields each way.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.OrgDocument
import com.mitanex.mitanex.model.objects.OrgObject

class Org(val id: String, val authenticationRequired: Boolean, val fileExportDisabled: Boolean) : BaseModel() {

    constructor(orgObject: OrgObject) : this(orgObject.id, orgObject.authenticationRequired, orgObject.fileExportDisabled)
    constructor(orgDocument: OrgDocument) : this(orgDocument.id, orgDocument.authenticationRequired, orgDocument.fileExportDisabled)

    fun orgDocument() = OrgDocument(id, authenticationRequired, fileExportDisabled)

    fun orgObject(): OrgObject {
        // OrgObject is filled through its mutable properties after construction, using this@Org to
        // pick this model's values.
        return OrgObject().apply {
            id = this@Org.id
            authenticationRequired = this@Org.authenticationRequired
            fileExportDisabled = this@Org.fileExportDisabled
        }
    }
}
