// Stand-in for the maker's base library (com.raldator.zh.bafenyilib): callbacks of BFYMethod.
package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.util.Enum;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean isShow, boolean isSuccess, String failCode, String failDesc);
    }

    public interface GetUpdateTypeCallback {
        void onResult(Enum.ShowUpdateType type);
    }
}
