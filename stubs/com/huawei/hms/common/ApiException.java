// Stand-in for HUAWEI HMS's ApiException: the error of a failed task, with its status code.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
