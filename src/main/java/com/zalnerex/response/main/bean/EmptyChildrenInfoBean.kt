package com.zalnerex.response.main.bean

/**
 * Description: 孩子空页面数据
 */
class EmptyChildrenInfoBean {
}
