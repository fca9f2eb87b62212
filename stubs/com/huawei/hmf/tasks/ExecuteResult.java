// Stand-in for Huawei AGConnect hmf-tasks: ExecuteResult, a continuation told when a task completes
// (implemented by the first commit's storage callbacks).
package com.huawei.hmf.tasks;

public interface ExecuteResult<TResult> {
    void onComplete(Task<TResult> task);

    void cancel();
}
