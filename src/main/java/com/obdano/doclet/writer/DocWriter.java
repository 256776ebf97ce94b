/*
 * Defines a writer that takes XML, XSL and CSS input streams, an output file name and properties
 * through setters, then produces the document in writeDoc.
 */
package com.obdano.doclet.writer;

import java.io.InputStream;
import java.util.Properties;

public interface DocWriter 
{
	public void setXmlStream(InputStream xmlStream);
	public void setXslStream(InputStream xslStream);
	public void setCssStream(InputStream cssStream);
	public void setOutputFile(String fileName);
	public void setParameters(Properties params);
	
	public void writeDoc() throws Exception;
}
