package com.gallalor.bus.bean

//最近一班车还需的分钟数
class BusInfoBean(val remainMin: Int)
