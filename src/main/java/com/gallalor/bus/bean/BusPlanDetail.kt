/*
 * One row of a transit plan detail list: itemType, from MultiItemEntity, picks the row's layout,
 * and the nullable fields carry stop names, a route step and realtime line data.
 */
package com.gallalor.bus.bean

import com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult
import com.baidu.mapapi.search.route.MassTransitRouteLine
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 公交方案详情
 */
class BusPlanDetail(
    override val itemType: Int,
    var startName: String? = null,
    var endName: String? = null,
    var transitStep: MassTransitRouteLine.TransitStep? = null,
    var realTimeBusLineResult: RealTimeBusLineResult? = null
) : MultiItemEntity {

    var isOpen = false //是否展开
}
