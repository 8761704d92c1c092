package com.xh.module.taskrewardpar.modules.matter.event

//菜单视图点击事件
class TaskRewardInMenuViewClickEvent
