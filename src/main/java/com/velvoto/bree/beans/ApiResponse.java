package com.velvoto.bree.beans;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.tools.Toaster;

public abstract class ApiResponse<T> {
    /**
     * -1 stays when the JSON had no code key, and also for responses made by createError.
     */
    private int code = -1;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only keys present in the JSON overwrite fields; a null json changes nothing.
     */
    public final void fillFromJson(JSONObject json) {
        if (json == null) {
            return;
        }

        if (json.containsKey("code")) {
            code = json.getIntValue("code");
        }

        if (json.containsKey("msg")) {
            msg = json.getString("msg");
        }

        if (json.containsKey("data")) {
            JSONObject dataJson = json.getJSONObject("data");
            // A parseData failure is only logged, and data keeps its previous value.
            try {
                data = parseData(dataJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract T parseData(JSONObject json);

    public static <T> ApiResponse<T> createError(String msg) {
        ApiResponse<T> res = new EmptyApiResponse();
        res.setMsg(msg);
        return res;
    }

    public static void showErrorMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toaster.showShort(msg);
        }
    }
}
