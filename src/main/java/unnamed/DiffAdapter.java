package unnamed;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DiffAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

   public final AsyncListDiffer<T> differ;
   public final AsyncListDiffer.ListListener<T> listener;


   public DiffAdapter(DiffUtil.ItemCallback<T> diffCallback) {
      // The listener must exist before addListListener registers it; it forwards each list change to
      // onCurrentListChanged.
      this.listener = new AsyncListDiffer.ListListener<T>() {
         @Override
         public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
            DiffAdapter.this.onCurrentListChanged(previousList, currentList);
         }
      };
      this.differ = new AsyncListDiffer<T>(new AdapterListUpdateCallback(this), (new AsyncDifferConfig.Builder<>(diffCallback)).build());
      this.differ.addListListener(this.listener);
   }


   /**
    * Positions index the differ's current list, not the last list passed to submitList.
    */
   public T getItem(int position) {
      return this.differ.getCurrentList().get(position);
   }


   public void submitList(List<T> list) {
      this.differ.submitList(list);
   }


   /**
    * Empty hook; override it to react after the current list is replaced.
    */
   public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
   }


   @Override
   public int getItemCount() {
      return this.differ.getCurrentList().size();
   }
}
