package com.obdano.doclet.writer;

/**
 * Inherits the FOP pipeline; unlike its siblings, it logs nothing before rendering.
 */
public class SVGDocWriter extends PDFDocWriter {

	public SVGDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		// FOP renderer id for SVG
		writeDocUsingFOP(9);
	}

}
