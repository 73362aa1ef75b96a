/*
 * Contract for network change callbacks: connect with its NetUtils type, and disconnect.
 */
package com.drametro.czcb.framework.base.callback;

import com.drametro.czcb.framework.tools.NetUtils;

public interface NetworkListener {
    void onNetConnected(NetUtils.NetType networkType);
    void onNetDisConnect();
}
