// Plain stand-in of the document SDK's annotation icon provider type (passed to Library.setAnnotIconProvider).
package com.mivabex.sdk.pdf.annots;

public abstract class AnnotIconProvider {
}
