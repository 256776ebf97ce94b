package com.obdano.doclet.writer;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.apps.Driver;

/**
 * Turns the XML into XSL-FO with the XSL stylesheet, then lets FOP render it. The other writers
 * inherit this pipeline and pass their own renderer id.
 */
public class PDFDocWriter implements DocWriter 
{
	protected Logger log = new ConsoleLogger(ConsoleLogger.LEVEL_INFO);

	private InputStream xmlStream;
	private InputStream xslStream;
	private InputStream cssStream;
	private String outputFile;
	private Properties params;

	public PDFDocWriter(){}

	public void setXmlStream(InputStream xmlStream)
	{
		this.xmlStream = xmlStream;
	}

	public void setXslStream(InputStream xslStream)
	{
		this.xslStream = xslStream;
	}

	public void setCssStream(InputStream cssStream)
	{
		this.cssStream = cssStream;
	}

	public void setOutputFile(String fileName)
	{
		this.outputFile = fileName;
	}

	public void setParameters(Properties params)
	{
		this.params = params;
	}

	public void writeDoc() throws Exception
	{
		log.info("Creating PDF output ..");
		writeDocUsingFOP(Driver.RENDER_PDF);
	}

	/**
	 * The transformer's XSL-FO output goes straight into FOP's content handler, which writes the
	 * output file with the given renderer.
	 */
	protected void writeDocUsingFOP(int renderer) throws Exception
	{
		OutputStream out = new BufferedOutputStream(new FileOutputStream(outputFile));
		try
		{
			Driver driver = new Driver();
			driver.setLogger(log);
			driver.setRenderer(renderer);
			driver.setOutputStream(out);

			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xslStream));
			if (params != null)
			{
				for (String name : params.stringPropertyNames())
					transformer.setParameter(name, params.getProperty(name));
			}
			transformer.transform(new StreamSource(xmlStream), new SAXResult(driver.getContentHandler()));
		}
		finally
		{
			out.close();
		}
	}
}
