/*
 * DiffUtil calls areItemsTheSame first and areContentsTheSame only for pairs that match. A station
 * whose site_id persists is therefore updated in place rather than removed and added again.
 */
package com.gallalor.bus.utils

import androidx.recyclerview.widget.DiffUtil
import com.gallalor.bus.bean.BusStationInfoBean

/**
 * Same station means same site_id; it is redrawn when its name, distance or lines differ.
 */
class BusStationDiffCallback(
    private val oldList: List<BusStationInfoBean>,
    private val newList: List<BusStationInfoBean>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].site_id == newList[newItemPosition].site_id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // The line lists compare element by element with equals; BusLineInfoBean is not a data
        // class, so that means the same instances.
        return oldItem.site_name == newItem.site_name
                && oldItem.distance == newItem.distance
                && oldItem.busLineInfoList == newItem.busLineInfoList
    }
}
