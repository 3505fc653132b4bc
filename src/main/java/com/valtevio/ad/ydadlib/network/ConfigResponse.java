/*
 * Carries the result code, server time and optional config of one config answer, all fixed at
 * construction; parse sets serverTime to 0 when the answer has no time.
 */
package com.valtevio.ad.ydadlib.network;

/**
 * The config server's answer. yunData is null when the answer carries no data.
 */
public class ConfigResponse {
    private int code;
    private long serverTime;
    private AdConfig yunData;

    public ConfigResponse(int code, long serverTime, AdConfig yunData) {
        this.code = code;
        this.serverTime = serverTime;
        this.yunData = yunData;
    }

    public int getCode() {
        return code;
    }

    public long getServerTime() {
        return serverTime;
    }

    public AdConfig getYunData() {
        return yunData;
    }
}
