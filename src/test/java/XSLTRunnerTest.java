/*
 * Tests XSLTRunner's command-line entry point against real files in a temporary folder. Each test
 * builds a stylesheet and input with files(), passes paths to main through run(), which captures
 * console output, then checks the output file or the printed text.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XSLTRunnerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	
	private String[] files() throws Exception {
		File xsl = dir.newFile("s.xsl"), xml = dir.newFile("in.xml");
		// The expression uppercases each i element and joins them with commas, so input a and b
		// yields "A,B"; string-join and upper-case need an XSLT 2.0 processor.
		Files.writeString(xsl.toPath(), "<xsl:stylesheet version='2.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
			+ "<xsl:output method='text'/><xsl:template match='/'>"
			+ "<xsl:value-of select=\"string-join(//i/upper-case(.), ',')\"/></xsl:template></xsl:stylesheet>");
		Files.writeString(xml.toPath(), "<l><i>a</i><i>b</i></l>");
		// The order is stylesheet, input, output; the output file is not created here.
		return new String[] { xsl.getPath(), xml.getPath(), dir.getRoot() + "/out.txt" };
	}
	
	private String run(String... args) {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(new PrintStream(printed));
		// Error messages land in the same buffer, so tests can match text printed on either
		// stream.
		System.setErr(System.out);
		try {
			XSLTRunner.main(args);
		}
		finally {
			// Restoring in finally keeps a throwing main from leaving later tests printing into
			// this buffer.
			System.setOut(stdout);
			System.setErr(stderr);
		}
		return printed.toString();
	}
	
	@Test
	public void transformsWithXslt2() throws Exception {
		String[] args = files();
		run(args);
		assertEquals("A,B", Files.readString(new File(args[2]).toPath()));
	}
	
	@Test
	public void wrongArgumentCountPrintsUsageAndWritesNothing() throws Exception {
		String[] args = files();
		assertTrue(run(args[0], args[1], args[2], "extra").startsWith("Usage: "));
		// With four arguments, main must stop before creating the output file.
		assertFalse(new File(args[2]).exists());
	}
	
	@Test
	public void missingInputIsPrintedAndMainReturns() throws Exception {
		String[] args = files();
		assertTrue(run(args[0], "missing.xml", args[2]).contains("missing.xml"));
	}
}
