package com.quavimex.feiyinka.entity.shopkeeper

/**
 * 商户进件参数，默认值为示例数据
 */
data class ByShopsEntity(
    val id: String? = "1657276586979143681",
    val partnerId: String? = "PARTNER_ID",
    val partnerPwd: String? = "PARTNER_PASSWORD",
    val partnerPayPwd: String? = "PARTNER_PASSWORD",
    val userKey: String? = "1412",
    val shopCompany: String? = "杜康",
    val abbreviations: String? = "杜康",
    val empiricalRange: String? = "酒",
    val businessLicence: String? = "358888899996666",
    val businessStartDate: String? = "2023-05-13",
    val businessEndDate: String? = "2023-05-13",
    val province: String? = "350000",
    val city: String? = "350200",
    val area: String? = "350203",
    val merchantsType: String? = "1",
    val businessLicenceImg: String? = "https://images.example/statics/2023/05/13/4b1ce005-523b-4c77-ae36-dc28ea0d9d36.jpeg",
    val doorImg: String? = "https://images.example/statics/2023/05/13/4b1ce005-523b-4c77-ae36-dc28ea0d9d36.jpeg",
    val checkstandImg: String? = "https://images.example/statics/2023/05/13/4b1ce005-523b-4c77-ae36-dc28ea0d9d36.jpeg",
    val premisesImg: String? = "https://images.example/statics/2023/05/13/4b1ce005-523b-4c77-ae36-dc28ea0d9d36.jpeg",
    val companyAddress: String? = "示例路1号",
    val legalPersonName: String? = "哥哼哼唧唧",//法人名称
    val legalCertificateStartDate: String? = "2023-05-13",
    val legalCertificateEndDate: String? = "2023-05-13",
    val legalCertificate: String? = "35555553588858555",
    val legalCertificateType: String? = "0", //证件类型
    val legalCertificateImg: String? = "https://images.example/statics/2023/05/13/2cf32062-609b-46aa-adc6-f8476417322c.jpeg",//身份证正面
    val legalCertificatereverseImg: String? = "https://images.example/statics/2023/05/13/2cf32062-609b-46aa-adc6-f8476417322c.jpeg",//身份证反面
    val legalCertificatehandheldImg: String? = "https://images.example/statics/2023/05/13/2cf32062-609b-46aa-adc6-f8476417322c.jpeg",//手持身份证
    val bankId: String? = "XIBH",
    val bankUserName: String? = "厦门银行",
    val bankCardImg: String? = "https://images.example/statics/2023/05/13/dc30dddc-5c1d-458e-b731-fb9b2c586e28.jpeg",
    val bankCardReverseImg: String? = "https://images.example/statics/2023/05/13/761575ff-01a1-4f12-88d8-d1aafc3f17c3.jpeg",
    val bankProvinc: String? = "350000",
    val bankCity: String? = "350200",
    val bankArea: String? = "350203",
    val bankBranch: String? = "781393010175",
    val bankAccountType: String? = "对公", //银行帐户类型
    val applyLinkTel: String? = "13000000000", //联系电话
    val bankNo: String? = "68888888565588555",
    val applyLinkEmail: String? = "contact@mail.example", //联系邮箱
    val tradeId: String? = "51",
    val industryCode: String? = "7298", //行业编码
    val applyStatus: String? = "0", //状态
    val bankName: String? = "厦门国际银行",
    val bankBranchName: String? = "厦门国际银行股份有限公司厦门集美新城支行",
    val type: String? = "2", //类型
    val bankAccountPermitImg: String? = "https://images.example/statics/2023/05/13/761575ff-01a1-4f12-88d8-d1aafc3f17c3.jpeg",
    val fyUserAccount: String? = null,
    val applySecondStatus: String? = null, //二次申请 0 可申请 1 审核中
    val qrcode: String? = null, //聚合码牌
    val yinshengQrcode: String? = null //D0 码牌
)
