/*
 * Writes MIF by passing FOP's MIF render constant to the inherited writeDocUsingFOP.
 */
package com.obdano.doclet.writer;

import org.apache.fop.apps.Driver;

public class MIFDocWriter extends PDFDocWriter 
{
	public MIFDocWriter(){}
	
	public void writeDoc() throws Exception
	{
		log.info("Creating MIF output ..");
		writeDocUsingFOP(Driver.RENDER_MIF);
	}
}
