/*
 * Writes SVG by passing FOP's SVG render constant to writeDocUsingFOP, logging nothing.
 */
package com.obdano.doclet.writer;

import org.apache.fop.apps.Driver;

public class SVGDocWriter extends PDFDocWriter {

	public SVGDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		writeDocUsingFOP(Driver.RENDER_SVG);
	}

}
