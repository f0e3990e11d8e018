/*
 * Hands out the layout engine and the units, so callers work only through the IHWFactory,
 * IHWLayoutEngine and IHWUnit interfaces.
 */
package com.mivabex.uiextensions.handwriting;

import java.util.ArrayList;

public class HWFactory implements IHWFactory{
	public IHWLayoutEngine  createLayoutEngine() {
		return new HWLayoutEngine();
	}

	public IHWUnit  createUnit(ArrayList<IHWUnit.HWLine> strokes) {
		try{
			return new HWUnit(strokes);
		}catch(Exception e) {
		    e.printStackTrace();
		    // pushUnit skips null, so a stroke list that fails to build adds nothing.
		    return null;
		}
	}

	public IHWUnit  createUnit(IHWUnit.Symbol symbol) {
		return new HWUnit(symbol);
	}
}
