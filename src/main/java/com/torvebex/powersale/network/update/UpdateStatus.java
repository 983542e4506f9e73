package com.torvebex.powersale.network.update;

/**
 * 软件版本更新状态
 */
public interface UpdateStatus {
    /**
     * 错误
     */
    int ERROR = -1;
    /**
     * 不用更新
     */
    int NO = 1;
    /**
     * 更新
     */
    int YES = 2;
    /**
     * 超时
     */
    int TIMEOUT = 3;
    /**
     * 没有WIFI,强制更新
     */
    int NOWIFI = 4;
    /**
     * 结束更新
     */
    int FINISH = 5;
    
}
