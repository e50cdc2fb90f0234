// Stand-in for the Tencent IM SDK (imsdk needs native code and Tencent's server, so it cannot run here):
// offline push settings of a sent message (none are kept on this machine).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
