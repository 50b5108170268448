/*
 * Shows favorite models as cards in a list. Each holder inflates a card layout, hides its stats
 * section and shows the model's picture: a locally stored bitmap when one loads, otherwise the
 * model's link fetched with Picasso. A tap opens the favorites viewer with the holder's current
 * position. The adapter keeps the context it was built with, and holders use it both to look up
 * local bitmaps and to start the viewer.
 */
package app.favorites.ui;

import app.ads.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seldelix.appmodes.favories_viewer.FavoritesActivity;
import com.seldelix.appmodes.models.SeldelixModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.layout.bindings.ModeleCardBinding;
import items.ListItem;

public final class FavoritesAdapter extends adapters.ItemListAdapter {
   public static final FavoritesAdapter.Companion Companion = new FavoritesAdapter.Companion();
   /**
    * Used for the local bitmap lookup and as the context that starts the viewer activity.
    */
   private final Context context;

   public FavoritesAdapter(Context context, List items) {
      super(items);
      this.context = context;
   }

   @Override
   public adapters.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The parent is passed so the card's layout params resolve, but with attachToRoot false,
      // because RecyclerView attaches holder views itself.
      ModeleCardBinding binding = ModeleCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new FavoritesAdapter.ViewHolder(binding);
   }

   /**
    * Inner rather than static so bindItem and openViewer can reach the adapter's context.
    */
   public final class ViewHolder extends adapters.ItemViewHolder {
      private ModeleCardBinding binding;

      public ViewHolder(ModeleCardBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      public void bindItem(ListItem item) {
         Object data = item.getData();
         if (!(data instanceof SeldelixModel)) {
            // Every item must hold an SeldelixModel; anything else fails the bind.
            throw new IllegalArgumentException("Failed requirement.");
         } else {
            // Stats are hidden in this list.
            this.binding.statsLayout.setVisibility(View.GONE);
            SeldelixModel model = (SeldelixModel)data;
            // A null result means no local copy was found, and the picture is fetched from the
            // model's link instead.
            Bitmap bitmap = AppHelper.INSTANCE.loadLocalBitmap(FavoritesAdapter.this.context, model.getLocalName());
            if (bitmap != null) {
               // A request left from the holder's earlier item must not overwrite this picture.
               Picasso.get().cancelRequest(this.binding.imageModele);
               this.binding.imageModele.setImageBitmap(bitmap);
            } else {
               // Loading into the same ImageView replaces any request Picasso still has pending
               // for it, so a recycled holder shows only the latest model.
               Picasso.get().load(model.getLien()).into(this.binding.imageModele);
            }

            // The listener is set again on every bind so the tap always acts on the holder's
            // current binding.
            this.itemView.setOnClickListener(view -> openViewer(FavoritesAdapter.this, this, view));
         }
      }

      /**
       * Any item that is not a ListItem fails here with a ClassCastException, before bindItem's
       * own check runs.
       */
      public void bind(Object item) {
         this.bindItem((ListItem)item);
      }

      private static final void openViewer(FavoritesAdapter adapter, FavoritesAdapter.ViewHolder holder, View view) {
         Intent intent = new Intent(adapter.context, FavoritesActivity.class);
         // The position is read at click time, so it reflects moves since the bind; a holder no
         // longer in the adapter gives RecyclerView's no-position value, -1.
         intent.putExtra(FavoritesActivity.SELECTED_MODEL_FAVORITES, holder.getAdapterPosition());
         adapter.context.startActivity(intent);
      }
   }

   public static final class Companion {
      private Companion() {
      }
   }
}
