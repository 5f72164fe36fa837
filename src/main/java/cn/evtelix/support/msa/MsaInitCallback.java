/*
 * Receives the result of MsaHandler.init: a supplier name on success, or an error code with a
 * message.
 */
package cn.evtelix.support.msa;

/**
 * MSA（移动安全联盟）设备标识服务初始化结果
 */
public interface MsaInitCallback {

    void success(String supplierName);

    void error(int code, String errMsg);
}
