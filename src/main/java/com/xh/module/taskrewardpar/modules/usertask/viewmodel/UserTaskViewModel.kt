package com.xh.module.taskrewardpar.modules.usertask.viewmodel

    /**
     * 需要evaluate的数量阈值
     */
    const val NEED_FOLDER_SIZE = 4
