/*
 * Holds the string keys and values that structured-content JSON uses for styles, identification,
 * element kinds, layouts, actions and flags, grouped by area. Every member is a compile-time
 * constant, so other classes can use them as switch case labels, as the content-description code
 * does with LINK and BUTTON. The literal is also copied into each caller when it is compiled, so
 * changing a value means rebuilding those callers.
 */
package com.evdedex.lp_structured_content.data.parsers.element;

public class ElementType {

    // Style type

    public static final String STYLE = "style";
    public static final String BOLD = "bold";
    public static final String ITALIC = "italic";
    public static final String SIZE = "size";
    public static final String COLOR = "color";
    public static final String BACKGROUND_COLOR = "background-color";
    public static final String BORDER_COLOR = "border-color";
    public static final String BORDER_RADIUS = "border-radius";
        // Text alignment
    public static final String TEXT_ALIGNMENT = "text-alignment";
    public static final String RTL = "rtl";
    public static final String LO = "lo";
    public static final String LA = "la";

    // Padding
    public static final String PADDING = "padding";

    // Identification

    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    public static final String CLASS = "class";

    // Element

    public static final String ACTIONS = "actions";
    public static final String ELEMENTS = "elements";
    public static final String METADATA = "metadata";

    /**
     * The value is plural while the constant name is singular; the string, not the name, is what
     * has to match the key in the content.
     */
    public static final String QUICK_REPLY = "quickReplies";
    public static final String REPLIES = "replies";

    // Text
    public static final String TEXT = "text";
    public static final String CAPTION = "caption";

    // Link

    public static final String LINK = "link";
    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TOOLTIP = "tooltip";

    // Image
    public static final String IMAGE = "image";

    // Map

    public static final String MAP = "map";

    // Carousel
    public static final String CAROUSEL = "carousel";

    // Layout
    public static final String LAYOUT = "layout";
    public static final String URI = "uri";
    /**
     * HORIZONTAL and VERTICAL, matched ignoring case, send an element's content description to the
     * layout builder rather than the generic one.
     */
    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";

    // Vertical layout style
    public static final String VERTICAL_BORDER = "border";
    public static final String VERTICAL_BORDERLESS = "borderLess";
    public static final String VERTICAL_BORDER_SHADOW = "dropShadow";

    // Horizontal layout style
    public static final String ITEMS_PER_ROW = "itemsPerRow";
    public static final String PERCENTAGES = "percentages";
    public static final String HORIZONTAL_BORDER_LINE = "borderLine";

    //ActionType
    public static final String BUTTON = "button";
    public static final String WEBVIEW = "webview";
    public static final String CLICK = "click";
    public static final String NAVIGATE = "navigate";


    // Custom Settings
    public static final String CUSTOM_SETTINGS = "customSettings";
    public static final String ANDROID = "android";

    // DatePicker
    public static final String DATE_PICKER = "datePicker";
    public static final String DATE_FORMAT = "dateFormat";
    public static final String MIN_DATE = "minDate";
    public static final String MAX_DATE = "maxDate";

    // publishText
    public static final String PUBLISH_TEXT = "publishText";

    // Accessibility grouping
    public static final String SHOULD_GROUP_CHILDREN_ACCESSIBILITY = "groupAsSingleAccessibleElement";

    // Custom Container Settings
    public static final String CUSTOM_CONTAINER_SETTINGS = "customContainerSettings";

    // Separator
    public static final String SEPARATOR = "separator";

    public static final String BLOCK_TEXT_INPUT = "blockTextInput";

    public static final String BLOCK_SC_WHEN_NOT_LAST_MESSAGE = "blockSCWhenNotLastMsg";

    /**
     * The value reads scheduleSlotList, not the constant name's wording; the string, not the name,
     * is what gets matched.
     */
    public static final String SCHEDULED_SLOT_LIST = "scheduleSlotList";
}
