// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// result callback carrying a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
