/*
 * Response type whose parseData ignores the given JSON and always returns null.
 */
package com.velvoto.bree.beans;

import com.alibaba.fastjson.JSONObject;

final class EmptyApiResponse extends ApiResponse {
    @Override
    public final Object parseData(JSONObject data) {
        return null;
    }
}
