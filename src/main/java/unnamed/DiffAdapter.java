package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DiffAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

   public final ni<T> differ;
   public final ni.b<T> listener;


   public DiffAdapter(ri.f<T> diffCallback) {
      // The listener must exist before differ.a registers it; it forwards each list change to
      // onCurrentListChanged.
      this.listener = new ni.b<T>() {
         @Override
         public void a(List<T> previousList, List<T> currentList) {
            DiffAdapter.this.onCurrentListChanged(previousList, currentList);
         }
      };
      this.differ = new ni<T>(new li(this), (new mi.a<>(diffCallback)).a());
      this.differ.a(this.listener);
   }


   /**
    * Positions index the differ's current list, not the last list passed to submitList.
    */
   public T getItem2(int position) {
      return this.differ.b().get(position);
   }


   public void submitList(List<T> list) {
      this.differ.e(list);
   }


   /**
    * Empty hook; override it to react after the current list is replaced.
    */
   public void onCurrentListChanged(List<T> previousList, List<T> currentList) {
   }


   @Override
   public int getItemCount() {
      return this.differ.b().size();
   }
}
