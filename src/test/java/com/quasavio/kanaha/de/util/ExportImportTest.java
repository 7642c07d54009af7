/*
 * Builds a source file database once in a child JVM (Author), exports its "provision" workflow
 * with ExportXML, and then tests export options, ImportXml's retries and errors, and a round trip.
 * The round trip imports the export into this JVM's in-memory database, exports it again and
 * compares the files. config gives child JVMs a copy of the test configuration whose jdbc.url
 * points at a file database. run and runIn start a child and collect its merged output and exit
 * code; runHere calls a main in this JVM and captures System.out. The static fields that author
 * sets are shared by every test.
 */
package com.quasavio.kanaha.de.util;

import static org.junit.Assert.*;

import com.quasavio.kanaha.de.EngineFixture;
import com.quasavio.kanaha.de.command.CommandCategory;
import com.quasavio.kanaha.de.command.CommandVariableDescriptor;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.DriverVariableDescriptor;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.GenericConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Jobs 7 and 8 and their round trip. The source database is a file database that child JVMs
 * (the Author below, then ExportXML) work on; the in-memory database of this JVM starts empty
 * and is the one the round trip imports into.
 */
public class ExportImportTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	static Path tmp;
	static String source;
	/**
	 * Ids that Author prints as provision=<id> and outer=<id>.
	 */
	static String provisionId;
	static String outerId;
	/**
	 * The folder that holds the export of the provision workflow.
	 */
	static File exported;

	@BeforeClass
	public static void author() throws Exception {
		GenericConfig.init();
		tmp = folder.getRoot().toPath();
		source = config("source");
		Result author = run(source, Author.class.getName(), tmp.resolve("driver").toString());
		// The child's output is the assertion message, so a failure shows what the child printed.
		assertEquals(author.output, 0, author.exit);
		String out = author.output;
		// (?s) lets .* span lines, and $1 keeps the non-space text after the marker. Example: for
		// "provision=12\nouter=13\n" the result is "12". If the marker is missing, the whole
		// output comes back unchanged.
		provisionId = out.replaceAll("(?s).*provision=(\\S+).*", "$1");
		outerId = out.replaceAll("(?s).*outer=(\\S+).*", "$1");
		exported = tmp.resolve("exported").toFile();
		assertEquals(0, run(source, ExportXML.class.getName(), "-workflow=" + provisionId, "-destination=" + exported).exit);
	}

	/** A copy of the test configuration whose database is a file database of its own. */
	static String config(String name) throws Exception {
		Path dir = Files.createDirectories(tmp.resolve(name));
		// Files are copied without REPLACE_EXISTING, so calling config twice with the same name
		// throws FileAlreadyExistsException.
		for (File f : new File(System.getProperty(GenericConfig.CONFIG_PROPERTY)).listFiles()) {
			Files.copy(f.toPath(), dir.resolve(f.getName()));
		}
		Path settings = dir.resolve("objectview.properties");
		// Only the jdbc.url line is replaced, with an H2 file database at dir/db. Backslashes
		// become '/' for the URL, and NON_KEYWORDS=VALUE lets H2 accept the VALUE column of
		// REQUEST_CONTEXT_VARIABLE.
		Files.writeString(settings, Files.readString(settings).replaceAll("jdbc.url=.*",
				"jdbc.url=jdbc:h2:" + dir.resolve("db").toString().replace("\\", "/") + ";NON_KEYWORDS=VALUE"));
		return dir.toString();
	}

	static class Result {
		int exit;
		String output;
	}

	/** Runs a main class in a child JVM on the given configuration folder. */
	static Result run(String config, String mainClass, String... args) throws Exception {
		return runIn(null, config, mainClass, args);
	}

	/** Runs mainClass in a child JVM whose working folder is dir (null: this JVM's). */
	static Result runIn(File dir, String config, String mainClass, String... args) throws Exception {
		// The child uses this JVM's java binary and classpath, with the config folder passed as a
		// system property.
		List<String> command = new ArrayList<String>(List.of(
				System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-D" + GenericConfig.CONFIG_PROPERTY + "=" + config, mainClass));
		command.addAll(Arrays.asList(args));
		// A null directory runs the child in this JVM's working folder, and stderr is merged into
		// stdout.
		Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		Result r = new Result();
		// Output is read to its end before waitFor, so the timeout counts only after the child
		// closes its output.
		r.output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue("timed out", p.waitFor(60, TimeUnit.SECONDS));
		r.exit = p.exitValue();
		return r;
	}

	/** Runs a main method in this JVM and gives what it printed on System.out. */
	static String runHere(Main main, String... args) throws Exception {
		// System.out is restored in finally even if main throws. The captured text is decoded only
		// after the stream is restored.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			main.run(args);
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	interface Main {
		void run(String[] args) throws Exception;
	}

	/**
	 * Relative names such as "command/install.xml" go in a sorted set, so folders compare
	 * regardless of listing order. If a subfolder is missing, list returns null and the loop
	 * throws NullPointerException.
	 */
	static TreeSet<String> files(File dir) {
		TreeSet<String> names = new TreeSet<String>();
		for (String sub : new String[] {"command", "workflow", "requesttype"}) {
			for (String name : new File(dir, sub).list()) {
				names.add(sub + "/" + name);
			}
		}
		return names;
	}

	/** The list file for ImportXml, the driver last so that the commands need a second pass. */
	static String listFile(String name, File... extra) throws Exception {
		List<String> lines = new ArrayList<String>();
		// In sorted order, command files come before the driver added after them. In an empty
		// database the commands therefore fail on the first pass and succeed on the second.
		for (String f : files(exported)) {
			lines.add(new File(exported, f).getPath());
		}
		lines.add(tmp.resolve("driver").resolve("copy.xml").toString());
		for (File f : extra) {
			lines.add(f.getPath());
		}
		return Files.write(tmp.resolve(name), lines).toString();
	}

	/** The file without the update stamps, which compile's save after an import renews. */
	static String unstamped(File file) throws Exception {
		// Each whole line that holds an updateDatetime or updateNum attribute is removed, together
		// with its newline.
		return Files.readString(file.toPath()).replaceAll(".*\"update(Datetime|Num)\".*\n", "");
	}

	@Test
	public void exportWorkflowWritesItsRequestTypeCommandsAndEmbeddedWorkflows() throws Exception {
		File dir = tmp.resolve("outer").toFile();
		// Here -destination and its path are two separate arguments, while other calls use the "="
		// form.
		Result r = run(source, ExportXML.class.getName(), "-workflow=" + outerId, "-destination", dir.getPath());
		assertEquals(r.output, 0, r.exit);
		// The export of outer also contains the embedded provision workflow, its commands and its
		// request type. The single-use cleanupOnce has no file of its own but is written inside
		// outer.xml.
		assertEquals(new TreeSet<String>(List.of("command/configure.xml", "command/install.xml",
				"requesttype/newServer.xml", "workflow/outer.xml", "workflow/provision.xml")), files(dir));
		String outer = Files.readString(new File(dir, "workflow/outer.xml").toPath());
		assertTrue(outer, outer.contains("cleanupOnce"));

		// This workflow is saved in this JVM's in-memory database, and runHere exports from that
		// database; a workflow with no steps still gets its own file.
		Workflow empty = new Workflow();
		empty.setName("empty");
		empty.save();
		runHere(ExportXML::main, "-workflow=" + empty.getId(), "-destination=" + dir);
		assertTrue(new File(dir, "workflow/empty.xml").isFile());
	}

	@Test
	public void exportAllSkipsSingleUseCommandsAndBadArgumentsExitWith1() throws Exception {
		File dir = tmp.resolve("all").toFile();
		// -all also writes the predefined Unknown request type but leaves out the single-use
		// command.
		assertEquals(0, run(source, ExportXML.class.getName(), "-all", "-destination=" + dir).exit);
		TreeSet<String> all = new TreeSet<String>(List.of("command/configure.xml", "command/install.xml",
				"requesttype/Unknown.xml", "requesttype/newServer.xml", "workflow/outer.xml", "workflow/provision.xml"));
		assertEquals(all, files(dir));
		File here = Files.createDirectories(tmp.resolve("here")).toFile();
		// An empty destination writes into the child's working folder, here the folder "here".
		assertEquals(0, runIn(here, source, ExportXML.class.getName(), "-all", "-destination=").exit);
		assertEquals(all, files(here));

		// A missing destination, or -all combined with -allcommands, prints usage and exits with
		// 1.
		for (String[] args : new String[][] {{"-all"}, {"-all", "-allcommands"}}) {
			Result r = run(source, ExportXML.class.getName(), args);
			assertEquals(1, r.exit);
			assertTrue(r.output, r.output.startsWith("Usage:"));
		}
		// A destination that names an existing file is refused with exit code 1.
		File file = Files.writeString(tmp.resolve("plain"), "x").toFile();
		Result r = run(source, ExportXML.class.getName(), "-all", "-destination=" + file);
		assertEquals(1, r.exit);
		assertEquals("Error: '" + file + "' must be a directory, not a file.", r.output.trim());
	}

	@Test
	public void importRetriesDependentFilesAndRefusesAnExistingDriver() throws Exception {
		// A database of its own, so that the round trip below still starts from an empty one.
		String driver = tmp.resolve("driver").resolve("copy.xml").toString();
		// A new driver in the same file as a command that needs the driver of a later file.
		Path both = Files.writeString(tmp.resolve("both.xml"), Files.readString(new File(exported, "command/install.xml").toPath())
				.replaceFirst("<object ", "<object class=\"com.quasavio.kanaha.de.command.DriverType\" id=\"99\">"
						+ "<attribute name=\"driverTypeDeId\">extra</attribute><attribute name=\"driverCategoryDeId\">2</attribute></object><object "));
		Path list = Path.of(listFile("list.txt", new File(driver)));
		// both.xml goes first, and copy.xml is listed twice: its first import succeeds on try 1,
		// and the second is refused as an existing driver. both.xml and install.xml succeed on try
		// 2, after the driver exists.
		Files.writeString(list, both + "\n" + Files.readString(list));
		Result r = run(config("import"), ImportXml.class.getName(), list.toString());
		assertEquals(r.output, 0, r.exit);
		assertTrue(r.output, r.output.contains("ImportXml: '" + both + "' SUCCESSFUL (try=2)"));
		assertTrue(r.output, r.output.contains("ImportXml: '" + new File(exported, "command/install.xml") + "' SUCCESSFUL (try=2)"));
		assertTrue(r.output, r.output.contains("ImportXml: '" + driver + "' SUCCESSFUL (try=1)"));
		assertTrue(r.output, r.output.contains("ImportXml: '" + driver + "' *** ERROR:"));
		assertTrue(r.output, r.output.contains("Cannot import existing driver."));

		// With no arguments, ImportXml prints a message and still exits with 0.
		r = run(source, ImportXml.class.getName());
		assertEquals(0, r.exit);
		assertEquals("XML file name expected as parameter", r.output.trim());
	}

	@Test
	public void aMalformedFileIsReportedAsAnError() throws Exception {
		// A truncated XML document.
		File bad = Files.writeString(tmp.resolve("bad.xml"), "<objects><object").toFile();
		String out = runHere(ImportXml::main, bad.getPath());
		assertTrue(out, out.contains("ImportXml: '" + bad + "' *** ERROR:com.objectview.util.ObjectAccessException: Bad XML"));
		assertFalse(out, out.contains("SUCCESSFUL"));
	}

	@Test
	public void roundTripIntoAnEmptyDatabaseGivesTheSameWorkflowAndReimportUpdates() throws Exception {
		String list = listFile("roundtrip.txt");
		String out = runHere(ImportXml::main, list);
		// Five imports succeed: the four files of the provision export plus the driver.
		assertEquals(out, 5, out.split("SUCCESSFUL").length - 1);

		File again = tmp.resolve("again").toFile();
		runHere(ExportXML::main, "-workflow=" + provisionId, "-destination=" + again);
		// The imported workflow is exported again from this JVM's database and compared file by
		// file with the first export.
		assertEquals(files(exported), files(again));
		for (String f : files(exported)) {
			assertEquals(f, unstamped(new File(exported, f)), unstamped(new File(again, f)));
		}
		DriverType driver = DriverType.retrieve("copy");
		assertEquals("example.CopyDriver", driver.getDriverJavaClassName());
		assertEquals(1, driver.getDriverVariableDescriptors().size());

		// Counts taken before the reimport; equal counts afterwards show that a reimport updates
		// rows instead of adding new ones.
		int[] counts = {Workflow.retrieveAll().size(), SimpleCommand.retrieveAll().size(), WorkflowTransition.retrieveAll().size()};
		out = runHere(ImportXml::main, list);
		// Now the driver already exists, so all four exported files succeed on the first try and
		// only the driver is refused.
		assertEquals(out, 4, out.split("SUCCESSFUL \\(try=1\\)").length - 1);
		assertTrue(out, out.contains("Cannot import existing driver."));
		assertArrayEquals(counts, new int[] {Workflow.retrieveAll().size(), SimpleCommand.retrieveAll().size(),
				WorkflowTransition.retrieveAll().size()});
	}

	/** Builds the source database: run in a child JVM; args[0] is the folder for the driver's file. */
	public static class Author {
		public static void main(String[] args) throws Exception {
			GenericConfig.init();
			DriverType driver = new DriverType();
			driver.setDriverTypeDeId("copy");
			driver.setName("copy");
			driver.setDriverCategoryDeId(Integer.valueOf(2));
			driver.setDriverJavaClassName("example.CopyDriver");
			DriverVariableDescriptor host = new DriverVariableDescriptor();
			host.setVariableName("host");
			host.setRequired(true);
			driver.addToDriverVariableDescriptors(host);
			driver.saveAll();
			// The driver is read back from the database, and its descriptors are fetched, before
			// it is written to copy.xml.
			driver = DriverType.retrieve("copy");
			driver.getDriverVariableDescriptors();
			Files.createDirectories(Path.of(args[0]));
			Files.writeString(Path.of(args[0], "copy.xml"), driver.toXml(true, false, ExportXML.IBM_COPYRIGHT));

			RequestDomain domain = new RequestDomain();
			domain.setName("newServer");
			// The request type has one required "server" variable.
			domain.addToCommandVariableDescriptors(variable("server", true, null));
			domain.saveAll();

			Workflow provision = workflow("provision", domain);
			// A null anchor inserts the first step; passing the last transition appends, giving
			// install and then configure.
			provision.insertWorkflowTransition(step(provision, "install", command(driver, "install", false)), null);
			provision.insertWorkflowTransition(step(provision, "configure", command(driver, "configure", false)),
					provision.getLastWorkflowTransition());
			provision.compile(null);

			Workflow outer = workflow("outer", null);
			WorkflowTransition call = new WorkflowTransition();
			call.setName("callProvision");
			// The first step's command is the provision workflow itself, which embeds provision in
			// outer.
			call.setCommand(provision);
			outer.insertWorkflowTransition(call, null);
			outer.insertWorkflowTransition(step(outer, "cleanup", command(driver, "cleanupOnce", true)),
					outer.getLastWorkflowTransition());
			// These lines are the markers that author parses from the output.
			System.out.println("provision=" + provision.getId());
			System.out.println("outer=" + outer.getId());
		}

		static Workflow workflow(String name, RequestDomain domain) throws Exception {
			Workflow workflow = new Workflow();
			workflow.setName(name);
			// Every workflow gets a required "target" defaulting to host1 and an optional "port".
			workflow.addToCommandVariableDescriptors(variable("target", true, "host1"));
			workflow.addToCommandVariableDescriptors(variable("port", false, null));
			if (domain != null) {
				workflow.setTriggeredByRequestDomain(domain);
			}
			workflow.saveAll();
			return workflow;
		}

		static CommandVariableDescriptor variable(String name, boolean required, String value) {
			CommandVariableDescriptor variable = new CommandVariableDescriptor();
			variable.setName(name);
			variable.setRequired(required);
			// A variable is published exactly when it is not required.
			variable.setPublished(!required);
			variable.setDefaultValue(value);
			variable.setArgumentType("S");
			return variable;
		}

		static SimpleCommand command(DriverType driver, String name, boolean singleUse) throws Exception {
			SimpleCommand command = SimpleCommand.createForDriver(driver);
			command.setName(name);
			if (singleUse) {
				CommandCategory link = new CommandCategory();
				// A single-use command gets a link to category 1; the -all export leaves such a
				// command out.
				link.setCategoryId(Integer.valueOf(1));
				command.addToCommandCategories(link);
			}
			command.saveAll();
			return command;
		}

		/** A step whose command's "host" gets the workflow's "target". */
		static WorkflowTransition step(Workflow workflow, String name, SimpleCommand command) throws Exception {
			// The mapping "target:host" feeds the workflow's "target" into the command's "host".
			return EngineFixture.transition(workflow, name, command, "target:host");
		}
	}
}
