// Stand-in for Huawei AGConnect hmf-tasks: OnFailureListener.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
