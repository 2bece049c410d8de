package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelAccess;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ViewModelScopeKt
{
  private static final String JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

  /**
   * Reuses the scope stored under JOB_KEY. Otherwise it builds one and returns whatever setTagIfAbsent yields,
   * not the new object, so callers share the stored scope.
   */
  public static final CoroutineScope getViewModelScope(ViewModel $this$viewModelScope) {
    Intrinsics.checkNotNullParameter($this$viewModelScope, "$this$viewModelScope");
    CoroutineScope scope = (CoroutineScope) ViewModelAccess.getTag($this$viewModelScope, ViewModelScopeKt.JOB_KEY);
    if (scope != null) {
      return scope;
    }
    Object created = ViewModelAccess.setTagIfAbsent($this$viewModelScope, ViewModelScopeKt.JOB_KEY, new CloseableCoroutineScope(SupervisorKt
      .SupervisorJob(null).plus(Dispatchers.getMain().getImmediate())));
    Intrinsics.checkNotNullExpressionValue(created, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
    return (CoroutineScope) created;
  }
}
