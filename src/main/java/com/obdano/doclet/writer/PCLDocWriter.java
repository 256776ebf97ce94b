/*
 * Writes PCL by passing FOP's PCL render constant to the inherited writeDocUsingFOP.
 */
package com.obdano.doclet.writer;

import org.apache.fop.apps.Driver;

public class PCLDocWriter extends PDFDocWriter {

	public PCLDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		log.info("Creating PCL output ..");
		writeDocUsingFOP(Driver.RENDER_PCL);
	}
}
