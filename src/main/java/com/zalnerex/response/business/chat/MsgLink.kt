/*
 * Turns a message link string into an action, choosing by URI scheme. http and https links open in
 * the web view with the user id appended as a query parameter. path links open app screens chosen
 * by host and path. flutter links open a Flutter page. component links launch a WeChat mini
 * program or the cloud viewer. router links are handed to ARouter. Handled path cases return at
 * once, so reaching the end of the path branch shows an unsupported-format toast.
 */
package com.zalnerex.response.business.chat

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.sydalor.lib.EnvironmentManager
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xh.cloudbeanviewer.CloudBeanViewerActivity
import com.zalnerex.agora.showToastShort
import com.zalnerex.response.appservice.RequestInstallListActivity
import com.zalnerex.response.browser.guard.BrowseInfoItemType
import com.zalnerex.response.browser.guard.browse_info.toBrowseInfoActivity
import com.zalnerex.response.business.control.ControlLinkModel
import com.zalnerex.response.common.LoginManagerUtils
import com.zalnerex.response.http.ResultState
import com.zalnerex.response.login.entity.ChildrenInfoEntity
import com.zalnerex.response.login.repository.BindChildrenRepository
import com.zalnerex.response.main.ChildrenRelationActivity
import com.zalnerex.response.main.RelationApplyActivity
import com.zalnerex.response.util.RouteManager
import unnamed.FlutterHelper

class MsgLink {
    companion object {
        fun parse(link: String, context: Context, extra: String? = null) {
            val uri = Uri.parse(link)
            // A scheme not listed below matches no branch, and the link is ignored without
            // feedback.
            when {
                uri.scheme == "http" || uri.scheme == "https" -> {
                    var separator = "&"
                    val query = uri.query
                    when {
                        // 处理link不带有?的情况
                        query == null && !link.contains("?") -> {
                            separator = "?"
                        }
                    }
                    val userParam = "userIdParam=${LoginManagerUtils.getUserId()}"
                    var realHttpLink = link + separator + userParam
                    RouteManager.toWebAct(context, "", realHttpLink)
                }
                uri.scheme == "path" -> {
                    when {
                        // BrowserAct跳转
                        uri.host == "browser" -> {
                            // 具体跳转path的处理……
                            when (uri.path) {
                                "/website/list" -> {
                                    // Only status=0 opens the waiting-audit list and returns. Any
                                    // other status, or no status, falls through to the unsupported
                                    // toast below.
                                    if (uri.query != null && uri.query!!.isNotEmpty()) {
                                        uri.query!!.split("&").find { it.startsWith("status") }?.let {
                                            if (it.split("=")[1] == "0") {
                                                toBrowseInfoActivity(context, BrowseInfoItemType.WAITING_AUDIT)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // 亲情关联的跳转
                        uri.host == "relation" -> {
                            when (uri.path) {
                                "/apply" -> {
                                    RelationApplyActivity.launch(context)
                                    return
                                }
                                "/member" -> {
                                    // 关联界面
                                    val childrenListResult = BindChildrenRepository.sInstance().allStudentResult.value
                                    if (childrenListResult is ResultState.Success<List<ChildrenInfoEntity>>) {
                                        var studentId = -1L
                                        try {
                                            studentId = uri.query!!.toLong()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        if (studentId > 0) {
                                            val data = childrenListResult.data
                                            for (info in data) {
                                                if (info.id == studentId) {
                                                    // Every entry with a matching id is launched,
                                                    // because the loop does not stop at the first match.
                                                    ChildrenRelationActivity.launch(context, info)
                                                }
                                            }
                                        }
                                    }
                                    return
                                }
                            }
                        }
                        // 管控跳转相关
                        uri.host == "control" -> {
                            when (uri.path) {
                                "/main" -> {
                                    try {
                                        val studentId = uri.query!!.toLong()
                                        if (studentId > 0) {
                                            ControlLinkModel().goControl(studentId)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    return
                                }
                            }
                        }
                        // 应用安装申请列表
                        uri.host == "appService" -> {
                            when (uri.path) {
                                "/requestInstall" -> {
                                    RequestInstallListActivity.launch(context)
                                    return
                                }
                            }
                        }
                    }
                    // Reached by any path link whose host and path did not return above, including
                    // a browser list link without status=0.
                    showToastShort("数据格式暂未支持解析")
                }
                uri.scheme == "flutter" -> {
                    when(uri.host){
                        "punch_clock_detail" -> {
                            if(uri.path != null){
                                FlutterHelper.get().openPunchClockDetail(uri.path!!)
                            }
                        }
                    }
                }
                uri.scheme == "component" -> {
                    when {
                        // 调用微信小程序：
                        uri.host == "wxMini" -> {
                            // The link carries everything as query parameters. selfAppId registers
                            // the API client, and launchAppId names the mini program to open. A
                            // missing path opens the mini program's home page.
                            val miniPath = uri.getQueryParameter("path")
                            val selfAppId = uri.getQueryParameter("selfAppId")
                            val launchAppId = uri.getQueryParameter("launchAppId")
                            val msgApi = WXAPIFactory.createWXAPI(context, selfAppId)
                            val req = WXLaunchMiniProgram.Req()
                            req.userName = launchAppId
                            req.path = miniPath  //拉起小程序页面的可带参路径不填默认拉起小程序首页
                            // The mini program build follows the app environment: release for
                            // production, test for develop, preview for any other environment.
                            if (EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.PRODUCTION) {
                                req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                            } else if (EnvironmentManager.getEnvironment() == EnvironmentManager.Environment.DEVELOP) {
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                            } else {
                                req.miniprogramType =  WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                            }
                            msgApi.sendReq(req)
                        }

                        uri.host == "cloudViewer" -> {
                            // Takes the first query part starting with url and splits only at the
                            // first =, so a url that itself contains = stays whole. A link with no
                            // such part does nothing.
                            uri.query?.split("&")?.find { it.startsWith("url") }?.let {
                                val url = it.split("=", limit = 2)[1]
                                if (TextUtils.isEmpty(url)) {
                                    showToastShort("此课程没有作业，可进入「正在学习」查看学习情况")
                                }else{
                                    // The context must be an Activity here, or the cast throws.
                                    CloudBeanViewerActivity.openWithUrl(context as Activity, url)
                                }
                                return
                            }
                        }
                    }
                }
                uri.scheme == "router"-> {
                    // The whole URI goes to ARouter, which resolves its path to a registered
                    // route.
                    ARouter.getInstance().build(uri).navigation()
                }
            }
        }

    }
}
