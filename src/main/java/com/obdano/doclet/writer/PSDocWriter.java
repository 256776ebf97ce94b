/*
 * Writes Postscript by passing FOP's PS render constant to the inherited writeDocUsingFOP.
 */
package com.obdano.doclet.writer;

import org.apache.fop.apps.Driver;

public class PSDocWriter extends PDFDocWriter {

	public PSDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		log.info("Creating Postscript output ..");
		writeDocUsingFOP(Driver.RENDER_PS);
	}

}
