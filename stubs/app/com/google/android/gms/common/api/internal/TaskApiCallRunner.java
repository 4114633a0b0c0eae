// Stand-in helper for the tapandpay stand-in (Play services are absent): runs a TaskApiCall in process, as the service would.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskApiCallRunner {
  private TaskApiCallRunner() {}

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <R> Task<R> run(TaskApiCall<?, R> call, Api.AnyClient client) {
    TaskCompletionSource<R> source = new TaskCompletionSource<>();
    try {
      ((TaskApiCall) call).doExecute(client, source);
    } catch (RemoteException e) {
      source.trySetException(e);
    }
    return source.getTask();
  }
}
