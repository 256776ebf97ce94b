import java.io.FileInputStream;
import java.util.Properties;

import com.obdano.doclet.writer.DocWriter;
import com.obdano.doclet.writer.MIFDocWriter;
import com.obdano.doclet.writer.PCLDocWriter;
import com.obdano.doclet.writer.PDFDocWriter;
import com.obdano.doclet.writer.PSDocWriter;
import com.obdano.doclet.writer.SVGDocWriter;

/**
 * A caller of the doc writers: writes example.xml through example.xsl into example.<format>,
 * where the format (pdf, ps, pcl, mif or svg) is the first argument.
 */
public class DocWriterExample
{
	public static void main(String[] args) throws Exception
	{
		String format = args.length > 0 ? args[0] : "pdf";
		DocWriter writer;
		if (format.equals("ps"))
			writer = new PSDocWriter();
		else if (format.equals("pcl"))
			writer = new PCLDocWriter();
		else if (format.equals("mif"))
			writer = new MIFDocWriter();
		else if (format.equals("svg"))
			writer = new SVGDocWriter();
		else
			writer = new PDFDocWriter();

		Properties params = new Properties();
		params.setProperty("title", "Doc writer example");
		writer.setXmlStream(new FileInputStream("example/example.xml"));
		writer.setXslStream(new FileInputStream("example/example.xsl"));
		writer.setParameters(params);
		writer.setOutputFile("example." + format);
		writer.writeDoc();
	}
}
