/*
 * A lazily created, process-wide access point to a ControlService built from the control
 * configuration in ServerConfig. Each public method forwards its arguments unchanged to that
 * service and returns its result. So the checks, network requests and dialogs all live in
 * ControlService, while this class only fixes which configuration the service is created with.
 */
package com.zalnerex.service.control;

import android.content.Context;

import com.xh.xhcore.common.http.XHRequestCallBack;
import com.zalnerex.service.ServerConfig;

import java.util.List;

public class ControlServer {

    private ControlService controlService;

    /**
     * volatile makes sure a thread that sees a non-null reference also sees the fully constructed
     * instance under double-checked locking.
     */
    private volatile static ControlServer server;

    /**
     * ServerConfig is read once here, so later configuration changes do not reach an existing
     * instance. The constructor is public, and each direct call builds a separate service apart
     * from the singleton.
     */
    public ControlServer() {
        controlService = new ControlService(ServerConfig.getConfig().controlServiceConfig());
    }

    public static ControlServer getInstance(){
        // The unlocked check avoids synchronizing once the instance exists. The second check
        // inside the lock keeps two racing threads from each creating one.
        if(server == null){
            synchronized (ControlServer.class){
                if(server == null){
                    server = new ControlServer();
                }
            }
        }

        return server;
    }

    public ControlService getControlService() {
        return controlService;
    }

    @Deprecated
    public void startControl(Context context,long uId,long scId){
        // Forwards a null callback, so the caller receives no result from the request.
        reqControlData(context, uId,scId, null);
    }

    /**
     * 请求管控数据
     */
    public void reqControlData(Context context, long uId, long scId, XHRequestCallBack.HttpCallBack<ForbidTime> httpCallBack){
        controlService.reqControlData(context,uId,scId,httpCallBack);
    }

    /**
     * 判断当前时间是否在屏蔽时间内，自带弹框
     */
    public boolean checkControlAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack){
        // Whether a dialog appears and what the boolean means are decided entirely by
        // ControlService.
        return controlService.checkControlAndShow(context, forbidId, controlCallBack);
    }

    /**
     * 自定义的管控检测及弹框
     */
    public boolean checkCustomControlAndShow(Context context, String forbidId,ControlSwitch controlSwitch, ControlDialog.ControlCallBack controlCallBack){
        // The ControlSwitch is passed through unchanged and is interpreted only by ControlService.
        return controlService.checkCustomControlAndShow(context,forbidId, controlSwitch, controlCallBack);
    }
    /**
     * 获取弹框，自定义处理
     */
    public ControlDialog getControlDialog(Context context,String forbidId,boolean isBlur,ControlDialog.ControlCallBack controlCallBack){
        // Returns the dialog without showing it, so the caller decides when to call show.
        return controlService.getControlDialog(context,forbidId, isBlur,controlCallBack);
    }

    /**
     * 获取自定义管控弹框
     */
    public ControlDialog getCustomControlDialog(Context context,String forbidId, ControlSwitch controlSwitch ,boolean isBlur, ControlDialog.ControlCallBack controlCallBack){
        return controlService.getCustomControlDialog(context,forbidId, controlSwitch,isBlur,controlCallBack);
    }


    public boolean checkNightForbidsAndShow(Context context,ControlDialog.ControlCallBack controlCallBack){
        return controlService.checkNightForbidsAndShow(context,controlCallBack);
    }

    public ControlDialog getNightForbidsDialog(Context context,boolean isBlur,ControlDialog.ControlCallBack controlCallBack){
        return controlService.getNightForbidsDialog(context,isBlur,controlCallBack);
    }

    /**
     * This overload adds a resumeTime argument and forwards it unchanged.
     */
    public ControlDialog getNightForbidsDialog(Context context,long resumeTime,boolean isBlur,ControlDialog.ControlCallBack controlCallBack){
        return controlService.getNightForbidsDialog(context,resumeTime,isBlur,controlCallBack);
    }


    public boolean checkLongForbidsAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack){
        return  controlService.checkLongForbidsAndShow(context,forbidId,controlCallBack);
    }

    public ControlDialog getLongForbidsDialog(Context context, String forbidId, boolean isBlur, ControlDialog.ControlCallBack controlCallBack){
        return controlService.getLongForbidsDialog(context,forbidId,isBlur,controlCallBack);
    }

    /**
     * This overload adds a resumeTime argument and forwards it unchanged, like the night-forbid
     * variant.
     */
    public ControlDialog getLongForbidsDialog(Context context, String forbidId, long resumeTime, boolean isBlur, ControlDialog.ControlCallBack controlCallBack){
         return controlService.getLongForbidsDialog(context,forbidId,resumeTime,isBlur,controlCallBack);
    }

    public boolean checkSceneControlAndShow(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack){
        return controlService.checkSceneControlAndShow(context,forbidId,controlCallBack);
    }

    public ControlDialog getSceneControlDialog(Context context, String forbidId, ControlDialog.ControlCallBack controlCallBack){
        return controlService.getSceneControlDialog(context,forbidId,controlCallBack);
    }

    /**
     * The three getters return whatever state ControlService currently holds, with no request made
     * here.
     */
    public ForbidTime getForbidTime(){
        return controlService.getForbidTime();
    }

    public ForbidTime.NightForbid getNightForbids(){
        return controlService.getNightForbids();
    }

    public List<SceneInfo> getSceneInfos(){
        return controlService.getSceneInfos();
    }
}
