package com.zalnerex.response.contact.bean

import com.zalnerex.response.db.bean.ServerContact
import com.zalnerex.response.db.bean.ServerContactGroupRelation
import com.zalnerex.response.db.bean.ServerGroup

/**
 * One page of the contacts sync (GET a2/users/{uid}/contacts/): the groups, the users, the
 * user-group relations and the user's own entries changed since the versions asked for. Each part
 * carries its new version; latest tells that nothing newer is left.
 */
class ContactV2RespBean {
    var groupResponse: ContactV2GroupResponseBean = ContactV2GroupResponseBean()
    var userResponse: ContactV2UserResponseBean = ContactV2UserResponseBean()
    var relationshipResponse: ContactV2RelationshipResponseBean = ContactV2RelationshipResponseBean()
    var selfResponse: ContactV2SelfResponseBean? = null

    class ContactV2GroupResponseBean {
        var version: Long = -1
        var latest: Boolean = true
        var groups: List<ServerGroup> = ArrayList()
    }

    class ContactV2UserResponseBean {
        var version: Long = -1
        var latest: Boolean = true
        var userInfos: List<ServerContact> = ArrayList()
    }

    class ContactV2RelationshipResponseBean {
        var version: Long = -1
        var latest: Boolean = true
        var relationships: List<ServerContactGroupRelation> = ArrayList()
    }

    class ContactV2SelfResponseBean {
        var version: Long = -1
        var userInfos: List<ServerContact> = ArrayList()
    }
}
