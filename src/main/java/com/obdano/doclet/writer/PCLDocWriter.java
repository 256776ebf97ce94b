package com.obdano.doclet.writer;

/**
 * Inherits the whole FOP pipeline and changes only the renderer id passed to it.
 */
public class PCLDocWriter extends PDFDocWriter {

	public PCLDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		log.info("Creating PCL output ..");
		// FOP renderer id for PCL
		writeDocUsingFOP(6);
	}
}
