// Stand-in for Huawei AGConnect hmf-tasks: OnCanceledListener.
package com.huawei.hmf.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
