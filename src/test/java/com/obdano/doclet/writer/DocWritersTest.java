/*
 * Runs each DocWriter through the same setup as the example program (XML, XSL, a title parameter
 * and a fresh temporary output file) and checks the written file for its format's leading mark and
 * for the parameter's text.
 */
package com.obdano.doclet.writer;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Every writer turns the example's XML and XSL, with a title parameter, into its own format.
 */
public class DocWritersTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write(DocWriter writer) throws Exception
	{
		File out = folder.newFile();
		Properties params = new Properties();
		params.setProperty("title", "Parametertitle");
		writer.setXmlStream(new FileInputStream("example/example.xml"));
		writer.setXslStream(new FileInputStream("example/example.xsl"));
		writer.setParameters(params);
		writer.setOutputFile(out.getPath());
		writer.writeDoc();
		// ISO-8859-1 maps every byte to one char, so binary output such as PDF can be searched as
		// a string without decoding errors.
		return new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
	}

	@Test
	public void eachWriterWritesItsFormatWithTheParameter() throws Exception
	{
		assertTrue(write(new PDFDocWriter()).startsWith("%PDF"));
		// marks[i] belongs to writers[i], so both arrays must keep the same order.
		String[] marks = { "%!PS", "\u001b", "<MIFFile", "<?xml" };
		DocWriter[] writers = { new PSDocWriter(), new PCLDocWriter(), new MIFDocWriter(), new SVGDocWriter() };
		String doc = null;
		for (int i = 0; i < writers.length; i++)
		{
			doc = write(writers[i]);
			assertTrue(marks[i], doc.startsWith(marks[i]));
			// Finding the title in the output shows the parameter reached the stylesheet.
			assertTrue(marks[i], doc.contains("Parametertitle"));
		}
		// the last one written is the SVG
		assertTrue(doc.contains("<svg"));
	}
}
