/*
 * Builds absolute request URLs for the app's server endpoints. Every getter concatenates the
 * scheme, a base address from CommVariables and a fixed path, and keeps no state, so repeated
 * calls return equal strings. Three of them (measuring configuration, data logs and real-time
 * data) use the DNS1 host:port base with .asmx paths, and all others use DNS. The single instance
 * is created lazily on the first getInstance call.
 */
package com.galtavik.net;

import com.galtavik.common.CommVariables;

/**
 * AppNet的请求地址助手
 */
public class ApiHelper {
    /**
     * volatile so a thread passing the outer null check never sees a partly constructed instance.
     */
    private static volatile ApiHelper mInstance = null;
    public static ApiHelper getInstance() {
        // Checked once without locking and again under the lock, so two racing threads cannot both
        // construct an instance.
        if (mInstance == null) {
            synchronized (AppNet.class) {
                if (mInstance == null) {
                    mInstance = new ApiHelper();
                }
            }
        }
        return mInstance;
    }

    //获取登录链接
    public String getLoginUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/login";
    }

    //退出登录
    public String getLogoutUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/logout";
    }

    //手机注册
    public String getRegisterUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/register";
    }
    //二次签名
    public String getSecondSignUrl() {
        // Paths are joined without adding a separator, so each path must begin with a slash and
        // the base must not end with one.
        return CommVariables.HTTP + CommVariables.DNS + "/user/sign/edit";
    }

    //获取手机短信验证码链接
    public String getSmsUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/smsAuth";
    }

    //验证码校验
    public String getCheckSMSUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/checkSms";
    }
    //重置密码
    public String getResetPWMUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/resetPWM";
    }

    //获取用户信息
    public String getUserUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/getUser";
    }

    //更改用户信息
    public String getInviterEditUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/inviter/edit";
    }

    //重置头像
    public String editIconUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/editIcon";
    }

    //反馈提交
    public String getFeedbackSubmitUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/feedback/add";
    }

    //电能结算提交
    public String getJnjsSubmitUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/jnjs/add";
    }

    //获取图表列表
    public String getSDMenuUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/sdMenu";
    }

    //获取banner
    public String getBannerUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/banner";
    }

    //获取资讯
    public String getZiXunUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/zixun";
    }

    //获取统计图数据
    public String getBarChartUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/barChart";
    }
    //一次签名
    public String getFirstSignUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/sign/add";
    }
    //获取下级列表
    public String getInviterListUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/inviter/list";
    }
    //获取电量
    public String getReportOneUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/report/getOne";
    }
    //添加下级
    public String getInviterAddUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/inviter/add";
    }
    //获取下级信息
    public String getInviterOneUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/inviter/getOne";
    }
    //删除用户
    public String getDeleteUser() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/delete/user";
    }
     //获取网点信息
    public String getBranchListUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/branch/branch/list";
    }
    //上传签名图片
    public String getSignImgUrl() {
        return CommVariables.HTTP + CommVariables.DNS + "/user/upload/sign";
    }
    //运行数据模版
    public String getMeasConfigUrl() {
        return CommVariables.HTTP + CommVariables.DNS1  + "/ReadMeasuresConfig.asmx" ;
    }
    //电能量数据
    public String getReadDataLogsUrl() {
        return CommVariables.HTTP + CommVariables.DNS1 + "/ReadDataLogs.asmx";
    }
    //下发设备
    public String getDeviceUrl() {
        // Unlike getRealTimeDataUrl and the other .asmx getters, this device endpoint sits on the
        // DNS base, not DNS1.
        return CommVariables.HTTP + CommVariables.DNS + "/user/deviceById";
    }
    //实时数据
    public String getRealTimeDataUrl() {
        return CommVariables.HTTP + CommVariables.DNS1 + "/RealTimeData.asmx";
    }

}
