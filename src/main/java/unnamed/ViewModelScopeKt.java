package unnamed;

public final class ViewModelScopeKt
{
  private static final String JOB_KEY = "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY";

  /**
   * Reuses the scope stored under JOB_KEY. Otherwise it builds one and returns whatever Q yields,
   * not the new object, so callers share the stored scope.
   */
  public static final gv3 getViewModelScope(vg $this$viewModelScope) {
    er3.e($this$viewModelScope, "$this$viewModelScope");
    gv3 scope = (gv3) $this$viewModelScope.O(ViewModelScopeKt.JOB_KEY);
    if (scope != null) {
      return scope;
    }
    Object created = $this$viewModelScope.Q(ViewModelScopeKt.JOB_KEY, new CloseableCoroutineScope(bx3
      .b(null, 1, null).plus(sv3.c().w0())));
    er3.d(created, "setTagIfAbsent(\n        \u2026Main.immediate)\n        )");
    return (gv3) created;
  }
}
