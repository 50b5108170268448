package app.ads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every RecyclerView item a 4-pixel margin on each side, so neighbouring items sit 8 pixels
 * apart.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.top = 4;
        outRect.bottom = 4;
        outRect.left = 4;
        outRect.right = 4;
    }

}
