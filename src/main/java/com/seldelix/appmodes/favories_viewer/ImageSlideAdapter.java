/*
 * ViewPager adapter that shows one page per model in a shared list, each page holding an image
 * with loading and error views. For each page it first tries a bitmap stored on the device under
 * the model's local name and, when that returns null, loads the model's link with Picasso into an
 * ImageLoadCallback that switches between the loading, image and error views. Pages are keyed by
 * their own root view, and returning POSITION_NONE makes every page rebuild when the adapter is
 * notified, so edits to the shared list show up.
 */
package com.seldelix.appmodes.favories_viewer;

import app.ads.AppHelper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.seldelix.appmodes.models.SeldelixModel;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

import niamoro.coiffures_hommes.R;

public final class ImageSlideAdapter extends PagerAdapter {

  /**
   * Kept as passed in, not copied, so the caller and getItems() share this list.
   */
  private final List<SeldelixModel> models;

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as its key, so identity is the test.
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getItemPosition(Object object) {
    // On notifyDataSetChanged every page is destroyed and instantiated again, since none is
    // reported as unchanged.
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    return models.size();
  }

  public ImageSlideAdapter(List<SeldelixModel> models) {
    super();
    this.models = models;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.modele_diapo_view, container, false);
    final ImageView illustration = itemView.findViewById(R.id.illustration);
    final View errorLayout = itemView.findViewById(R.id.error_layout);
    final View loadingLayout = itemView.findViewById(R.id.loading_layout);

    // A non-null local bitmap is shown directly and skips the network load and both status views.
    final Bitmap bitmap = AppHelper.INSTANCE.loadLocalBitmap(
                        container.getContext(), models.get(position).getLocalName());
    if (bitmap != null){
      illustration.setImageBitmap(bitmap);
    } else {
      ImageLoadCallback callback = new ImageLoadCallback(illustration, loadingLayout, errorLayout);
      // The tag keeps a strong reference to the target while the image loads.
      illustration.setTag(callback);

      Picasso.get()
          .load(models.get(position).getLien())
          .into(callback);
    }

    // The view was inflated with attachToRoot false, so it has to be added here before being
    // returned.
    container.addView(itemView);
    return itemView;
  }

  public final List<SeldelixModel> getItems() {
    return models;
  }

  public static final class ImageLoadCallback implements Target {
    final ImageView imageView;
    final View loadingLayout;
    final View errorLayout;

    public ImageLoadCallback(ImageView imageView, View loadingLayout, View errorLayout) {
      this.imageView = imageView;
      this.loadingLayout = loadingLayout;
      this.errorLayout = errorLayout;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
      // The image view stays hidden, as onPrepareLoad left it, and the error view replaces the
      // loader.
      loadingLayout.setVisibility(View.GONE);
      errorLayout.setVisibility(View.VISIBLE);
      e.printStackTrace();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
      imageView.setVisibility(View.GONE);
      loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      imageView.setImageBitmap(bitmap);
      imageView.setVisibility(View.VISIBLE);
      loadingLayout.setVisibility(View.GONE);
    }
  }
}
