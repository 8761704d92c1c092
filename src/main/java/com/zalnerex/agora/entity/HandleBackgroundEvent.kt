package com.zalnerex.agora.entity

/**
 * app 回到前台，打开在后台时缓存的来电界面
 */
class HandleBackgroundEvent
