package com.zalnerex.response.event

/**
 * @Description 刷新联系人名称
 */
class UpdateContactNameEvent
