package com.velvoto.bree.tools;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

/** WeChat and Weibo as installed apps for the share tests: packages the SDKs look up, not rebuilt. */
public final class OtherApps {
    /** com.tencent.mm signed with the certificate opensdk checks it against (its WX_APP_SIGNATURE). */
    public static void installWeixin() throws Exception {
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        install("com.tencent.mm", new Signature((String) certificate.get(null)));
    }

    public static void installWeibo() {
        install("com.sina.weibo");
    }

    private static void install(String packageName, Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signatures;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private OtherApps() {
    }
}
