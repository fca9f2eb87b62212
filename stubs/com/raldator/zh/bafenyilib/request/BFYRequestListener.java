// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): the config-server callbacks.
package com.raldator.zh.bafenyilib.request;

public class BFYRequestListener {

    public interface TimeStampResult {
        void onResult(boolean success, String timeStamp);
    }

    public interface GetParamsResult {
        void onResult(boolean success);
    }
}
