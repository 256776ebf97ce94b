package com.obdano.doclet.writer;

/**
 * Inherits the whole FOP pipeline and changes only the renderer id passed to it.
 */
public class MIFDocWriter extends PDFDocWriter 
{
	public MIFDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		log.info("Creating MIF output ..");
		// FOP renderer id for MIF
		writeDocUsingFOP(3);
	}
}
