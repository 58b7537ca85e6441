/*
 * Holds one process-wide AppConf of ad settings, reached through
 * AppConfigModel.mAppConfigBean.appConf; its fields start empty and change only by assignment.
 */
package com.jingling.common.model

object AppConfigModel {
    val mAppConfigBean = AppConfigBean()
}

class AppConfigBean {
    val appConf = AppConf()
}

/**
 * Ad settings per page; an empty value means no ad.
 */
class AppConf {
    var line_search_ad: String = ""
    var line_search_result_detail_ad: String = ""
    var line_detail_ad: String = ""
    var site_detail_ad: String = ""
}
