/*
 * Declares the callbacks that each element's accept method calls with itself, so an implementation
 * handles each element class in its own overload without checking types. A new element class needs
 * a visit overload here and an accept in that class.
 */
package com.evdedex.lp_structured_content.data.visitor;

import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;

/**
 * Visits the elements of a structured content tree, one method per element class.
 */
public interface ElementVisitor {

    /**
     * Children are not visited for it; an implementation walks elementList itself if it needs
     * them.
     */
    void visit(LayoutElement layoutElement);

    void visit(TextElement textElement);

    void visit(ButtonElement buttonElement);

    void visit(ImageElement imageElement);

    void visit(MapElement mapElement);

    void visit(CarouselElement carouselElement);

    void visit(QuickRepliesElement quickRepliesElement);
}
