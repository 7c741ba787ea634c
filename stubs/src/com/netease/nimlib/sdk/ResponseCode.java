// Stand-in for the IM SDK (NetEase NIM): result codes.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    short RES_SUCCESS = 200;
    short RES_ENONEXIST = 404;
    short RES_EUIDPASS = 302;
    short RES_FORBIDDEN = 403;
    short RES_ETIMEOUT = 408;
    short RES_EPARAM = 414;
    short RES_EEXPIRED = 508;
    short RES_ENOTINTEAM = 803;
    short RES_EXCEPTION = 1000;
}
