/*
 * Holds app-wide constants and a cached copy of the server-provided configuration.
 * getServiceConstant lazily parses that configuration with fastjson, either from Preferences or
 * from a built-in default JSON. setServiceConstant replaces the cache and saves it back.
 * getImageUrlPattern picks one image URL pattern per device id from the configuration and caches
 * it until the configuration changes.
 */
package com.velvoto.bree.tools;

import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velvoto.bree.beans.ConstantBean;
import com.velvoto.bree.instances.Preferences;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class Constants {
    /**
     * Null until the first getServiceConstant call.
     */
    private static ConstantBean cachedServiceConstant;
    /**
     * Cleared by setServiceConstant, so the pattern is chosen again from the new list.
     */
    private static String cachedImageUrlPattern;
    /**
     * 颜色渐变器
     */
    public static final TypeEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * 检测大写字母的正则
     */
    public static Pattern upperCasePattern = Pattern.compile("[A-Z]");

    /**
     * 手机号前缀
     */
    public static String[] phonePrefixes = new String[]{"13", "14", "15", "17", "18"};

    /**
     * 默认的地区
     */
    public static String countryCode = "CN";

    public static final List<Integer> binaryValues = Arrays.asList(0, 1);

    /**
     * imageUrl正则
     */
    public final static Pattern placeholderPattern = Pattern.compile("\\{uuid\\}|\\{width\\}");

    public static ConstantBean getServiceConstant() {
        // Parsed at most once per process unless replaced. Later writes to the stored key are seen
        // only through setServiceConstant.
        if (cachedServiceConstant == null) {
            String defaultJson = "{\"image_url_pattern\": [\"http://images.example/{uuid}@{width}w.webp\", \"http://images.example/{uuid}@{width}w.webp\"], \"latest_version_code\": 100, \"least_version_code\": 99, \"update_url\": \"http://download.example/d/android\"}";
            String json = Preferences.getInstance().getString("android_constant", defaultJson);
            // An empty stored value also falls back to the default.
            if (TextUtils.isEmpty(json)) {
                json = defaultJson;
            }
            cachedServiceConstant = JSON.parseObject(json, ConstantBean.class);
        }

        return cachedServiceConstant;
    }

    public static void setServiceConstant(ConstantBean serviceConstant) {
        // Null is ignored, so both the cache and the stored JSON stay as they were.
        if (serviceConstant != null) {
            Constants.cachedServiceConstant = serviceConstant;
            // The image host is picked again from the new patterns.
            cachedImageUrlPattern = null;
            // Serialized so a later process start parses the same configuration.
            Preferences.getInstance().putString("android_constant", JSON.toJSONString(serviceConstant));
        }
    }

    public static String getImageUrlPattern() {
        if (TextUtils.isEmpty(cachedImageUrlPattern)) {
            List<String> patternList = Constants.getServiceConstant().getImage_url_pattern();
            if (CollectionUtil.isEmpty(patternList)) {
                // The empty result is not cached, so the lookup repeats on the next call.
                return "";
            }

            int size = patternList.size();
            // Hashing the device id keeps the choice the same for a given id while spreading
            // devices over the list. With two patterns, an even absolute hash picks index 0.
            int index = Math.abs(CommonUtil.getDeviceUuid().hashCode()) % size;
            cachedImageUrlPattern = patternList.get(index);
        }
        return cachedImageUrlPattern;
    }
}
