/*
 * Describes one team member: an id and code at the top, with the name, roles and money or count
 * figures inside an optional nested profile.
 */
package com.quavimex.feiyinka.entity.mine

/**
 * 团队成员
 */
data class MyTeamEntity(
    val id: String? = null,
    val userCode: String? = null,
    val userInfoRoleVo: UserInfoRoleVo? = null
) {
    /**
     * Every field here is a nullable string defaulting to null.
     */
    data class UserInfoRoleVo(
        val nickName: String? = null,
        val userCode: String? = null,
        val typeName: String? = null, //身份，逗号分隔
        val headImg: String? = null,
        val orderCount: String? = null,
        val personalAmount: String? = null,
        val teamAmount: String? = null,
        val recommendCount: String? = null //直推人数
    )
}
