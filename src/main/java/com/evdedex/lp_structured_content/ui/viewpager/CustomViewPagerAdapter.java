/*
 * Supplies the pages of a horizontal pager, one per structured-content element, and builds each
 * page with a fresh ViewBuilderVisitor when the pager asks for it. The adapter hands itself to
 * each visitor as the page operation, so image requests from inside a page come back through
 * loadImage and go on to the container operations given to the constructor. The visitor itself
 * only receives a no-op set of container operations. The last-message and enabled flags are passed
 * to each visitor when its page is created, so the setters only affect pages instantiated after
 * they are called.
 */
package com.evdedex.lp_structured_content.ui.viewpager;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;

import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter implements CustomViewPageOperation {

    private List<BaseElement> mElementList;
    private Context mContext;
    private OnSCActionClickListener mGlobalListener;
    private boolean mIsLastMessage;
    private boolean mIsEnabledByConfig;
    private StructuredContentContainerOperations mStructuredContentContainerOperations;
    private StructuredContentContainerOperations dummyStructuredContentContainerOperations =
            new NoOpStructuredContentContainerOperations();

    public CustomViewPagerAdapter(Context context,
                                  List<BaseElement> elementList,
                                  StructuredContentContainerOperations processingQueue,
                                  OnSCActionClickListener listener,
                                  boolean isLastMessage,
                                  boolean isEnabledByConfig) {
        mContext = context;
        mElementList = elementList;
        mStructuredContentContainerOperations = processingQueue;
        mGlobalListener = listener;
        mIsLastMessage = isLastMessage;
        mIsEnabledByConfig = isEnabledByConfig;
    }

    @Override
    public int getCount() {
        return mElementList.size();
    }

    @Override
    public float getPageWidth(int position) {
        final DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        float scaledDensity = displayMetrics.scaledDensity;

        TypedValue value = new TypedValue();
        // Reads the width fraction from resources. If the resource is not a fraction, percent
        // stays 0 and the page width reduces to the 0.1 margin term alone.
        mContext.getResources().getValue(R.dimen.structured_content_width_percent, value, true);
        float percent = 0;
        if (value.type == TypedValue.TYPE_FRACTION) {
            percent = value.getFraction(1.0f, 1.0f);
        }

        final float pageWidthPx = getWidthSize() * percent;
        final float screenWidthPx = getWidthSize();
        // The screen width cancels out, leaving percent. For percent 0.8, scaledDensity 3.3 and
        // density 3.0 this gives (0.8 + 0.1) × 1.1 = 0.99 of the pager width, so a larger font
        // scale widens each page. At the default font scale the ratio is 1 and the result is 0.9.
        return ((pageWidthPx / screenWidthPx) + 0.1f) * scaledDensity / density;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ViewBuilderVisitor viewBuilderVisitor =
                new ViewBuilderVisitor(mContext,
                        mGlobalListener,
                        dummyStructuredContentContainerOperations,
                        null,
                        mIsLastMessage,
                        mIsEnabledByConfig);
        viewBuilderVisitor.setCustomViewPageOperation(this);
        mElementList
                .get(position)
                .accept(viewBuilderVisitor);

        final LinearLayout layout = new LinearLayout(container.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layout.addView(viewBuilderVisitor.getViewGroup(), params);

        container.addView(layout);
        // The wrapper layout is the key object the pager keeps for this position. That is why
        // isViewFromObject compares by identity and destroyItem can remove it directly.
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl) {
        // Without container operations, image requests are dropped and the image view is left
        // unchanged.
        if(null != mStructuredContentContainerOperations) {
            mStructuredContentContainerOperations.startImageLoading(imageView, imageUrl);
        }
    }

    public void setIsLastMessage(boolean isLastMessage) {
        mIsLastMessage = isLastMessage;
    }

    public void setIsEnabledByConfig(boolean enabled) {
        this.mIsEnabledByConfig = enabled;
    }

    private int getWidthSize() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }
}
