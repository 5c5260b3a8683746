/*
 * Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): its error codes.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /** 听写时没有检测到说话。 */
    public static final int MSP_ERROR_NO_DATA = 10118;
    /** 合成时网络不可用。 */
    public static final int ERROR_NO_NETWORK = 20001;
}
