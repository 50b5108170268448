package notes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.layout.bindings.RatingModeleBinding;

import com.seldelix.appmodes.favories_viewer.ImageSlideAdapter;
import com.seldelix.appmodes.models.SeldelixModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One model to rate per page: its image and a rating bar whose note goes to the listener.
 * Shares the caller's list, so models added to it show after notifyDataSetChanged.
 */
public final class ModelsPagerAdapter extends PagerAdapter {

    public interface RatingListener {
        void onRatingChanged(SeldelixModel model, float rating);
    }

    private final List<SeldelixModel> models;
    private final RatingListener listener;

    public ModelsPagerAdapter(List<SeldelixModel> models, RatingListener listener) {
        this.models = models;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Reads the shared list at call time. If the count changes without notifyDataSetChanged,
        // ViewPager throws.
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's object is its root view, as instantiateItem returns it.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view also drops the tag, and with it the load callback.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Not attached here, because the root is added to the container below, once.
        RatingModeleBinding binding = RatingModeleBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        SeldelixModel model = models.get(position);
        ImageSlideAdapter.ImageLoadCallback callback = new ImageSlideAdapter.ImageLoadCallback(
                binding.illustration, binding.loadingLayout.getRoot(), binding.errorLayout.getRoot());
        // The tag keeps a strong reference to the target while the image loads.
        binding.illustration.setTag(callback);
        Picasso.get().load(model.getLien()).into(callback);
        binding.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            // Only the user's changes are reported, so setting the bar from code sends no rating.
            if (fromUser) listener.onRatingChanged(model, rating);
        });
        container.addView(binding.getRoot());
        return binding.getRoot();
    }
}
