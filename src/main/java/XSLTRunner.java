/*
 * Applies an XSLT stylesheet to an XML document and writes the result to an output file fixed when
 * the runner is built. The command-line entry sets Saxon as the JAXP factory before any factory
 * exists, then hands its arguments to convert.
 */
import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class XSLTRunner {
	private File defaultOutput;
	
	/**
	 * Builds a fresh factory and compiles the stylesheet on each call, so nothing is reused
	 * between conversions.
	 */
	public void convert(String xmlFile, String xslFile) throws TransformerException, TransformerConfigurationException {
		TransformerFactory tfactory = TransformerFactory.newInstance();
		Transformer transformer = tfactory.newTransformer(new StreamSource(new File(xslFile)));
		transformer.transform(new StreamSource(new File(xmlFile)), new StreamResult(defaultOutput));
	}
	
	public XSLTRunner(File output) {
		this.defaultOutput = output;
	}
	public XSLTRunner(String output) {
		this(new File(output));
	}
	
	public static void main(String[] args) {
		// Use the Saxon Transformer
		System.setProperty(
			"javax.xml.transform.TransformerFactory", "net.sf.saxon.TransformerFactoryImpl");
		
		if (args.length != 3) {
			System.out.println("Usage: java xsltrunner <input-xslt> <input-document> <output-document>");
			return;
		}
		
		// Arguments come stylesheet first, but convert takes the document first.
		String ofile = args[2];
		String ixslt = args[0];
		String ixml = args[1];
		
		XSLTRunner xslt = new XSLTRunner(ofile);
		try {
			xslt.convert(ixml, ixslt);
		}
		catch (Exception e) {
			// Failures are only printed, so the program still ends normally.
			e.printStackTrace();
		}
	}
}
