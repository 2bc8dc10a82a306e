package de.calrorix.merchant.modules.images;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;

/**
 * Shows the image at the URL ImagePreviewActivity hands over in its arguments, whole and centred.
 */
public class ImagePreviewFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImagePreviewArguments arguments = new ImagePreviewArguments(getArguments());
        // fit() below waits until imageView is laid out and scales to its size; centerInside keeps
        // the whole image inside it without cropping.
        ImageView imageView = view.findViewById(R.id.imageView);
        // This fragment has no injector of its own; Picasso.with returns the instance that
        // PicassoUtil.init set up (authenticated client, disk cache), the one PicassoUtil loads with.
        Picasso.with(getContext())
                .load(arguments.getImageUrl())
                .fit()
                .centerInside()
                .into(imageView);
    }
}
