/*
 * A horizontal tab strip built only in code from parallel lists: selected, default and disabled
 * icons, labels and ticket types; only the selected tab keeps its name text visible. The
 * constructor builds one container per entry, holding an icon, a name text and a count text, and
 * wires its click to animateRevealTabs. That method records the selection, notifies the index
 * listener and the type listener, and calls updateAllTabs. updateAllTabs recolors every tab,
 * animates the name widths through one shared AdditiveAnimator, hides the unselected names when it
 * ends, and slides the optional indicator under the chosen tab. On the first layout after attach,
 * a preset index is redrawn without animation; otherwise tab 0 is clicked.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;
import at.wirecube.additiveanimations.additive_animator.AnimationEndListener;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.newarch.tradingticket.BaseTradingTicketType;
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme;

import java.util.ArrayList;
import java.util.List;

public class AccordionTabLayout extends LinearLayout {
    // Configuration Constants
    private static final int DEFAULT_ANIMATION_DURATION = 150;
    /**
     * Converted once in the constructor into the static pixel field below.
     */
    private static final int DEFAULT_VIEWS_PADDING_IN_DP = 3;
    private static final int TEXT_PADDING_IN_DP = 3;
    private static final int ICON_SIZE_IN_DP = 33;
    private static final int ICON_PADDING_VERTICAL_IN_DP = 8;
    private static final int ICON_PADDING_HORIZONTAL_IN_DP = 3;
    private static final float DEFAULT_ANIMATION_INTERPOLATOR_FACTOR = 0.5F;

    // Interfaces
    public interface Listener {
        /**
         * Receives the entry of typesList at the selected index, so typesList needs an entry for
         * every index that can be selected.
         */
        void onButtonClicked(BaseTradingTicketType selectedType);
    }

    public interface ListenerLegacy {
        /**
         * Receives the raw tab index. When both listeners are set, this one is called first.
         */
        void onButtonClicked(int selectedIndex);
    }

    // Listeners
    private ListenerLegacy listenerLegacy;
    private Listener listener;

    // UI Components
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<TextView> buttonNameTextViews = new ArrayList<>();
    private final List<TextView> buttonCountTextViews = new ArrayList<>();
    private final List<LinearLayout> tabLayouts = new ArrayList<>();
    private View indicatorView;

    // Button States
    private int currentIndexOfSelectedButton = -1;
    private boolean isInitializingDefaultTab = true;
    /**
     * Read by setTabAsDefault so that a disabled, unselected tab keeps its disabled image on every
     * redraw.
     */
    private List<Integer> disabledIndexes = new ArrayList<>();

    // Animation
    private int previousIndexOfSelectedButton = -1;

    // Resources
    private List<Drawable> selectedButtonImages;
    private List<Drawable> defaultButtonImages;
    private List<Drawable> disabledButtonImages;
    private List<BaseTradingTicketType> types;
    private List<String> buttonTextList;
    private int numberOfButtons;
    private static int imageAndTextViewsPaddingInPX;

    // Constructors
    public AccordionTabLayout(final Context context, final AttributeSet attrs) throws Exception {
        super(context, attrs);
        // Each XML-inflation constructor runs the superclass constructor and then always throws,
        // so the list-based constructor is the only way to obtain a working instance.
        throw new RuntimeException("View must be inflated programmatically only!");
    }

    public AccordionTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) throws Exception {
        super(context, attrs, defStyleAttr);
        throw new RuntimeException("View must be inflated programmatically only!");
    }

    public AccordionTabLayout(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) throws Exception {
        super(context, attrs, defStyleAttr, defStyleRes);
        throw new RuntimeException("View must be inflated programmatically only!");
    }


    /**
     * The three image lists and buttonTexts must be the same size. typesList is not part of that
     * size check.
     */
    public AccordionTabLayout(final Context context,
                              final List<Drawable> imagesWhenSelected,
                              final List<Drawable> imagesWhenDefault,
                              final List<Drawable> imagesWhenDisabled,
                              final List<String> buttonTexts,
                              final List<BaseTradingTicketType> typesList) {
        super(context);

        selectedButtonImages = imagesWhenSelected;
        defaultButtonImages = imagesWhenDefault;
        disabledButtonImages = imagesWhenDisabled;
        types = typesList;
        buttonTextList = buttonTexts;

        // Every list is compared with the selected-image list. For example, three icons with two
        // texts throws before any child view is created.
        if ((imagesWhenSelected.size() != imagesWhenDefault.size())
                || (imagesWhenSelected.size() != imagesWhenDisabled.size())
                || (imagesWhenSelected.size() != buttonTexts.size())) {
            throw new RuntimeException("The size of one of the tab parameters set is different. Please ensure that the "
                    + "size of each parameter set is identical");
        }
        // The padding field is static, so every instance shares it and the most recent
        // construction sets its value.
        numberOfButtons = imagesWhenSelected.size();
        imageAndTextViewsPaddingInPX = ((int) dpToPx(DEFAULT_VIEWS_PADDING_IN_DP));
        // Must run after the fields above are assigned, because createTab reads
        // defaultButtonImages and buttonTextList.
        addViews();
    }

    /**
     * A new interpolator is created for each tab target in configureTabAnimation.
     */
    private DecelerateInterpolator getDecelerateInterpolator() {
        return new DecelerateInterpolator(DEFAULT_ANIMATION_INTERPOLATOR_FACTOR);
    }

    private LinearInterpolator getLinearInterpolator() {
        return new LinearInterpolator();
    }

    public void setOnButtonClickObserver(final ListenerLegacy onButtonClickObserver) {
        listenerLegacy = onButtonClickObserver;
    }

    /**
     * Overload of the legacy setter. Both listeners can be registered at once, and each click
     * notifies both.
     */
    public void setOnButtonClickObserver(final Listener onButtonClickObserver) {
        listener = onButtonClickObserver;
    }

    /**
     * Indexes at or above the tab count are ignored. The index is recorded once, so later redraws
     * keep showing the disabled image for that tab. The tab's click listener is cleared.
     */
    public void setButtonDisabled(final int indexOfDisabledButton) {
        if (indexOfDisabledButton < numberOfButtons) {
            if (!disabledIndexes.contains(indexOfDisabledButton)) {
                disabledIndexes.add(indexOfDisabledButton);
            }
            imageViews.get(indexOfDisabledButton).setImageDrawable(disabledButtonImages.get(indexOfDisabledButton));
            // With no click listener, selectTab's callOnClick on this tab does nothing, so the tab
            // can no longer be selected by a tap or in code.
            tabLayouts.get(indexOfDisabledButton).setOnClickListener(null);
        }
    }

    private void addViews() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Tabs are built in index order, so index i refers to the same tab in tabLayouts,
        // imageViews and both text lists.
        for (int i = 0; i < numberOfButtons; i++) {
            LinearLayout tabLayout = createTab(i, buttonTextList.get(i));
            addView(tabLayout);
            tabLayouts.add(tabLayout);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Waits for a layout pass so that measured sizes and positions exist for the width
        // animation and the indicator. The listener removes itself first, so it runs only once per
        // attach.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (currentIndexOfSelectedButton != -1) {
                    // A preset index from setDefaultTab is only redrawn, without animation and
                    // without notifying either listener.
                    updateAllTabs(currentIndexOfSelectedButton, false);
                } else {
                    // Goes through the tab's click listener, so it behaves like a user tap:
                    // listeners fire and the transition is animated.
                    selectTab(0); // Select first tab by default with animation
                }
            }
        });
    }


    /**
     * Runs on every click, including a repeated click on the already selected tab. Listeners are
     * notified before the tabs are redrawn.
     */
    private void animateRevealTabs(final int indexInDataCollection) {
        previousIndexOfSelectedButton = currentIndexOfSelectedButton;
        currentIndexOfSelectedButton = indexInDataCollection;

        if (listenerLegacy != null) {
            listenerLegacy.onButtonClicked(indexInDataCollection);
        }
        if (listener != null) {
            listener.onButtonClicked(types.get(currentIndexOfSelectedButton));
        }

        updateAllTabs(currentIndexOfSelectedButton, true);
    }


    private ImageView createImageView(final Context context, final int indexInDataCollection) {
        ImageView imageView = new ImageView(context);
        ViewGroup.LayoutParams imageViewLayoutParams = new ViewGroup.LayoutParams((int) dpToPx(ICON_SIZE_IN_DP),
                (int) dpToPx(ICON_SIZE_IN_DP));
        imageView.setLayoutParams(imageViewLayoutParams);
        imageView.setPadding((int) dpToPx(ICON_PADDING_HORIZONTAL_IN_DP), (int) dpToPx(ICON_PADDING_VERTICAL_IN_DP),
                (int) dpToPx(ICON_PADDING_HORIZONTAL_IN_DP), (int) dpToPx(ICON_PADDING_VERTICAL_IN_DP));
        imageView.setImageDrawable(defaultButtonImages.get(indexInDataCollection));
        // The color filter stays on the ImageView, so it also tints every drawable swapped in
        // later by the select, default and disabled paths.
        imageView.setColorFilter(
                getResources().getColor(ColorTheme.dynamicColor(R.color.cl_tint_image_fg)));
        return imageView;
    }

    private float dpToPx(final float dp) {
        // The extra 0.5 makes the caller's int cast round to the nearest pixel. For example, 33dp
        // at density 2.625 gives 86.625 + 0.5 = 87.125, which becomes 87.
        return dp * getContext().getResources().getDisplayMetrics().density + 0.5F;
    }

    public void setDefaultTab(final int defaultTab) {
        // Only stores the index. Listeners are not called, and the tab is drawn at the next first
        // layout after attach or at the next updateTabCounts.
        currentIndexOfSelectedButton = defaultTab;
    }

    public void setIndicatorView(final View view) {
        // Optional. When null, updateIndicator returns immediately and nothing moves.
        indicatorView = view;
    }

    public void selectTab(int tabIndex) {
        // Out-of-range indexes are ignored. Valid ones run the same path as a user tap.
        if (tabIndex >= 0 && tabIndex < tabLayouts.size()) {
            tabLayouts.get(tabIndex).callOnClick();
        }
    }

    public void updateTabCounts(final List<String> newTabTexts) {
        // A list whose size differs from the number of tabs is ignored entirely.
        if (newTabTexts.size() != buttonNameTextViews.size()) {
            return;
        }

        buttonTextList = newTabTexts;

        // With no selection yet, the new texts are stored but the views keep their old text until
        // the next redraw.
        if (currentIndexOfSelectedButton != -1) {
            updateAllTabs(currentIndexOfSelectedButton, false);
        }
    }

    private String[] parseButtonText(final String fullText) {
        // Splits at the first '(' and keeps the parenthesis in the count. "Limit (3)" gives
        // "Limit" and "(3)"; "Market" gives "Market" and an empty count.
        int startIndex = fullText.indexOf('(');
        String name = (startIndex != -1) ? fullText.substring(0, startIndex).trim() : fullText.trim();
        String count = (startIndex != -1) ? fullText.substring(startIndex) : "";
        return new String[]{name, count};
    }

    private void updateAllTabs(int selectedIndex, boolean animate) {
        // An out-of-range index returns before anything is changed or animated.
        if (selectedIndex < 0 || selectedIndex >= numberOfButtons) {
            return;
        }

        // One animator covers every tab so that all widths change together. When animate is false
        // the duration is 0, so the views jump to their final widths.
        AdditiveAnimator animator = createAnimator(animate);

        for (int i = 0; i < numberOfButtons; i++) {
            updateTabAppearance(i, selectedIndex);
            configureTabAnimation(i, selectedIndex, animator);
        }

        startAnimator(animator, selectedIndex);
    }

    private AdditiveAnimator createAnimator(boolean animate) {
        return new AdditiveAnimator()
                .setDuration(animate ? DEFAULT_ANIMATION_DURATION : 0);
    }

    private void updateTabAppearance(int index, int selectedIndex) {
        TextView nameTextView = buttonNameTextViews.get(index);
        TextView countTextView = buttonCountTextViews.get(index);
        String[] textParts = parseButtonText(buttonTextList.get(index));

        nameTextView.setText(textParts[0]);
        countTextView.setText(textParts[1]);

        if (index == selectedIndex) {
            setTabAsSelected(index, nameTextView, countTextView);
        } else {
            setTabAsDefault(index, nameTextView, countTextView);
        }

        // Both texts are made visible before the width animation so that a collapsed name can
        // grow. The unselected names are hidden again in startAnimator's end action.
        nameTextView.setVisibility(VISIBLE);
        countTextView.setVisibility(VISIBLE);
    }

    private void setTabAsSelected(int index, TextView nameTextView, TextView countTextView) {
        imageViews.get(index).setImageDrawable(selectedButtonImages.get(index));
        int color = getResources().getColor(R.color.cl_tint_image_fg);
        nameTextView.setTextColor(color);
        countTextView.setTextColor(color);

        // The cast relies on the LinearLayout.LayoutParams that createTextView sets. The 1dp gap
        // is reset to 0 in setTabAsDefault.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countTextView.getLayoutParams();
        params.leftMargin = (int) dpToPx(1);
        countTextView.setLayoutParams(params);
    }

    private void setTabAsDefault(int index, TextView nameTextView, TextView countTextView) {
        // A disabled tab that is itself selected still receives the selected image from
        // setTabAsSelected.
        List<Drawable> imageList = disabledIndexes.contains(index) ?
                disabledButtonImages : defaultButtonImages;
        imageViews.get(index).setImageDrawable(imageList.get(index));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) countTextView.getLayoutParams();
        params.leftMargin = 0;
        countTextView.setLayoutParams(params);

        int color = getResources().getColor(R.color.cl_gray_mid);
        nameTextView.setTextColor(color);
        countTextView.setTextColor(color);
    }

    private void configureTabAnimation(int index, int selectedIndex, AdditiveAnimator animator) {
        TextView nameTextView = buttonNameTextViews.get(index);
        TextView countTextView = buttonCountTextViews.get(index);

        // Measuring with 0, the UNSPECIFIED spec, gives the text's natural width. The target
        // therefore does not depend on the width the view currently has from a running animation.
        nameTextView.measure(0, 0);
        countTextView.measure(0, 0);

        if (index == selectedIndex) {
            animator.target(nameTextView)
                    .width(nameTextView.getMeasuredWidth())
                    .setInterpolator(getLinearInterpolator());
            animator.target(countTextView)
                    .width(countTextView.getMeasuredWidth())
                    .setInterpolator(getLinearInterpolator());
        } else {
            // Unselected names shrink to zero width, while counts keep their natural width.
            animator.target(nameTextView)
                    .width(0)
                    .setInterpolator(getDecelerateInterpolator());
            animator.target(countTextView)
                    .width(countTextView.getMeasuredWidth())
                    .setInterpolator(getDecelerateInterpolator());
        }
    }

    private void startAnimator(AdditiveAnimator animator, int selectedIndex) {
        // The canceled flag is not checked, so the hiding and the indicator move also run after a
        // cancellation.
        animator.addEndAction(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(boolean canceled) {
                for (int i = 0; i < numberOfButtons; i++) {
                    // Reads the current selection at end time, which can differ from selectedIndex
                    // if another click came in during the animation; the indicator still uses the
                    // captured selectedIndex.
                    if (i != currentIndexOfSelectedButton) {
                        buttonNameTextViews.get(i).setVisibility(GONE);
                    }
                }
                updateIndicator(selectedIndex);
            }
        }).start();
    }

    private void updateIndicator(int selectedIndex) {
        if (indicatorView == null || selectedIndex < 0 || selectedIndex >= numberOfButtons) return;

        final LinearLayout selectedTab = tabLayouts.get(selectedIndex);
        // Reads the tab's width and X in the layout pass that follows the name hiding, so the
        // indicator matches the collapsed tab. The width is applied at once; only X is animated.
        selectedTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                selectedTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int targetWidth = selectedTab.getWidth();
                float targetX = selectedTab.getX();

                ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
                params.width = targetWidth;
                indicatorView.setLayoutParams(params);

                AdditiveAnimator.animate(indicatorView)
                        .x(targetX)
                        .setDuration(DEFAULT_ANIMATION_DURATION)
                        .start();
            }
        });
    }

    private LinearLayout createTab(final int index, final String name) {
        Context context = getContext();
        LinearLayout container = createTabLayout(context);

        ImageView imageView = createImageView(context, index);
        container.addView(imageView);
        imageViews.add(imageView);

        String part1 = parseButtonText(name)[0];
        // Names start GONE and counts VISIBLE, so before the first selection each tab shows only
        // its icon and count.
        TextView nameTextView = createTextView(context, part1, GONE);
        container.addView(nameTextView);
        buttonNameTextViews.add(nameTextView);

        String part2 = parseButtonText(name)[1];
        TextView countTextView = createTextView(context, part2, VISIBLE);
        container.addView(countTextView);
        buttonCountTextViews.add(countTextView);

        // The lambda captures this tab's index. setButtonDisabled removes the listener to block
        // selection.
        container.setOnClickListener(v -> animateRevealTabs(index));
        return container;
    }

    private LinearLayout createTabLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private TextView createTextView(Context context, String text, int visibility) {
        TextView textView = new TextView(context);
        textView.setText(text);
        // Single line with no ellipsis, so the UNSPECIFIED measure in configureTabAnimation
        // returns the full text width.
        textView.setSingleLine(true);
        textView.setEllipsize(null);
        textView.setHorizontallyScrolling(false);
        textView.setVisibility(visibility);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(
                (int) dpToPx(TEXT_PADDING_IN_DP),
                (int) dpToPx(TEXT_PADDING_IN_DP),
                (int) dpToPx(TEXT_PADDING_IN_DP),
                (int) dpToPx(TEXT_PADDING_IN_DP)
        );
        return textView;
    }
}
