package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzah;

public final class ObjectHelper
{
  /**
   * True for the same reference or for two nulls; otherwise the result of a.equals(b).
   */
  public static boolean equal(Object a, Object b) {
    return (a == b) || (a != null && a.equals(b));
  }

  /**
   * Same result as Arrays.hashCode: no arguments give 1 and a null array gives 0.
   */
  public static int hash(Object... objects) {
    return Arrays.hashCode(objects);
  }

  public static ToStringHelper toStringHelper(Object instance) {
    return new ToStringHelper(instance, null);
  }

  public static final class ToStringHelper
  {
    public final List<String> values;
    public final Object instance;

    public ToStringHelper(Object instance) {
      Preconditions.checkNotNull(instance);
      this.instance = instance;
      values = new ArrayList<String>();
    }

    public ToStringHelper(Object instance, zzah marker) {
      this(instance);
    }

    public final ToStringHelper addValue (String name, Object value){
      Preconditions.checkNotNull(name);
      String stringValueNullsafe = String.valueOf(value);
      int length = String.valueOf(name).length() + 1;
      // Presizes the builder to the name length, plus 1 for "=", plus the value length. For
      // example, "id" with 42 gives 2 + 1 + 2 = 5.
      values.add(new StringBuilder(length + String.valueOf(stringValueNullsafe).length()).append(name).append("=").append(stringValueNullsafe).toString());
      return this;
    }

    @Override
    public final String toString(){
      // Produces Name{a=1, b=2}. The separator goes only between entries, so an empty helper gives
      // Name{}.
      StringBuilder builder = new StringBuilder(100);
      builder.append(instance.getClass().getSimpleName());
      builder.append('{');
      int size = values.size();

      for(int i = 0; i < size; ++i) {
        builder.append(values.get(i));
        if (i < size - 1) {
          builder.append(", ");
        }
      }
      return builder.append('}').toString();
    }

  }
}
