package com.evdedex.lp_structured_content.data.model.elements;

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

/**
 * A node of the structured content tree. The border flags tell the view builder which corners of
 * the element may be rounded; all are allowed until the parent layout decides otherwise.
 */
public abstract class BaseElement {

    public boolean mAllowBorderLeft = true;
    public boolean mAllowBorderTop = true;
    public boolean mAllowBorderRight = true;
    public boolean mAllowBorderBottom = true;

    private final String mType;
    private BaseElement mParentElement;

    protected BaseElement(String type) {
        mType = type;
    }

    /**
     * The JSON "type" of the element, for example "vertical" or "button".
     */
    public String getType() {
        return mType;
    }

    /**
     * The layout, carousel or quick replies element holding this one; null for the root.
     */
    public BaseElement getParentElement() {
        return mParentElement;
    }

    public void setParentElement(BaseElement parentElement) {
        mParentElement = parentElement;
    }

    public void setAllowedBorders(boolean left, boolean top, boolean right, boolean bottom) {
        mAllowBorderLeft = left;
        mAllowBorderTop = top;
        mAllowBorderRight = right;
        mAllowBorderBottom = bottom;
    }

    /**
     * Calls the visitor's visit method for this element's class.
     */
    public abstract void accept(ElementVisitor visitor);
}
