/*
 * Builds layout engines and the units they arrange, from a Symbol or from stroke lines.
 */
package com.mivabex.uiextensions.handwriting;

import java.util.ArrayList;

public interface IHWFactory {

    IHWLayoutEngine createLayoutEngine();

    IHWUnit createUnit(IHWUnit.Symbol name);

    IHWUnit createUnit(ArrayList<IHWUnit.HWLine> handwrittings);
}
