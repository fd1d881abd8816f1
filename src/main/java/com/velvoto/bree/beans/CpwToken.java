package com.velvoto.bree.beans;

/**
 * cpw token信息
 */
public class CpwToken {

    /**
     * This holds only the token string and is null until assigned.
     */
    private String cpw_token;

    public String getCpw_token() {
        return cpw_token;
    }

    public void setCpw_token(String cpw_token) {
        this.cpw_token = cpw_token;
    }
}
