/*
 * Command-line tool that writes workflows, simple commands and request types from the persistent
 * store to XML files under a destination directory, one file per object in command/, workflow/ and
 * requesttype/ subdirectories. main parses flags with getArgument and creates the directories. It
 * then either exports every object of the selected kinds or, for -workflow, walks one workflow's
 * transitions to collect everything it references into an ObjectLists and exports those. Each
 * single export re-retrieves the object by id, calls loadForExport, serializes it with toXml and
 * writes <name>.xml. Single-use simple commands are never written.
 */
package com.quasavio.kanaha.de.util;

import com.objectview.jdb.RollbackException;
import com.objectview.util.ObjectAccessException;
import com.objectview.util.ObjectPoolException;
import com.quasavio.kanaha.de.command.Command;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.de.workflow.WorkflowTransition;
import com.quasavio.kanaha.util.PathHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class is used to export workflows and commands to XML.
 * 
 */

public class ExportXML {
	
	
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Sample Vendor  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -"
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor.";

	/** Logger object for this class. */
	private static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(ExportXML.class);

	private static final String NEW_LINE = "";



	/**
	 * Displays the usage information for this tool.
	 */
	private static void displayUsage() {
		// getArgument also accepts a space instead of '=' between a flag and its value.
		System.out.println("Usage:");
		System.out.println("ExportXML -all -destination=<destination directory>");
		System.out.println("ExportXML -allcommands -destination=<destination directory>");
		System.out.println("ExportXML -allworkflows -destination=<destination directory>");
		System.out.println("ExportXML -allrequesttypes -destination=<destination directory>");
		System.out.println("ExportXML -workflow=<workflow id> -destination=<destination directory>");

	}


	/**
	 * Overwrites any existing file of that name using the platform default encoding, and closes
	 * the writer even if the write fails.
	 */
	private static void writeFile(String fileName, String fileContent) throws java.io.IOException {

		FileWriter outFile = new FileWriter(fileName);
		try {
			outFile.write(fileContent);
		}
		finally {
			outFile.close();
		}

	}

	private static void exportRequestType(
		RequestDomain aRequestDomain,
		String destinationDirectory
		)
		throws
		com.objectview.util.ObjectAccessException,
		com.objectview.util.ObjectPoolException,
		com.objectview.jdb.RollbackException,
		java.sql.SQLException,
		IOException {
		
		// Retrieves the object again by its id, calls loadForExport on that copy, then serializes
		// it with toXml(true).
		RequestDomain requestDomain =
			(RequestDomain) RequestDomain.retrieve(aRequestDomain.getId());
			
		requestDomain.loadForExport();
		
		String outputString =
			requestDomain.toXml(true);
		destinationDirectory = PathHelper.addEndSlash(destinationDirectory);
		// The object's name is used unchanged as the file name, so two objects with the same name
		// in one directory overwrite each other.
		writeFile(destinationDirectory + requestDomain.getName() + ".xml", outputString);
		
	}

	private static void exportCommand(
		SimpleCommand aSimpleCommand,
		String destinationDirectory)
		throws
			ObjectAccessException,
			ObjectPoolException,
			RollbackException,
			SQLException,
			java.io.IOException {

		SimpleCommand command =
			(SimpleCommand) SimpleCommand.retrieve(aSimpleCommand.getId());

		command.loadForExport(false);

		String outputString =
			command.toXml(true, false, command.getCopyrightDesc());
		destinationDirectory = PathHelper.addEndSlash(destinationDirectory);
		writeFile(destinationDirectory + command.getName() + ".xml", outputString);

	}

	private static void exportWorkflow(
		Workflow aWorkflow,
		String destinationDirectory)
		throws
		com.objectview.util.ObjectAccessException,
		com.objectview.util.ObjectPoolException,
		com.objectview.jdb.RollbackException,
		java.sql.SQLException,
		java.io.IOException {


		Workflow workflow = (Workflow) Workflow.retrieve(aWorkflow.getId());

		workflow.loadForExport(false, false);

		String outputString = workflow.toXml(true, false, workflow.getCopyrightDesc());

		destinationDirectory = PathHelper.addEndSlash(destinationDirectory);
		writeFile(destinationDirectory + workflow.getName() + ".xml", outputString);

	}

	private static void exportRequestTypes(Collection requestTypes, String destinationDirectory)
			throws
				ObjectAccessException,
				ObjectPoolException,
				RollbackException,
				SQLException,
				java.io.IOException {

		// A null or empty collection writes nothing; otherwise each object goes into requesttype/
		// under the destination, which createDestinationDirectory has already created.
		if (requestTypes == null || requestTypes.size() == 0)
			return;

		destinationDirectory = PathHelper.addEndSlash(destinationDirectory) + "requesttype/";

		Iterator iterObject = requestTypes.iterator();
		while (iterObject.hasNext()) {
			RequestDomain requestDomain = (RequestDomain) iterObject.next();

			exportRequestType(requestDomain, destinationDirectory);
		}
	}

	private static void exportCommands(Collection commands, String destinationDirectory)
			throws
				ObjectAccessException,
				ObjectPoolException,
				RollbackException,
				SQLException,
				java.io.IOException {

		if (commands == null || commands.size() == 0)
			return;

		destinationDirectory = PathHelper.addEndSlash(destinationDirectory) + "command/";

		Iterator iterObject = commands.iterator();
		while (iterObject.hasNext()) {
			SimpleCommand command = (SimpleCommand) iterObject.next();
			// Single-use commands are skipped here, so they are not written whether they came from
			// retrieveAll or from workflow collection.
			if (!command.isSingleUse())
				exportCommand(command, destinationDirectory);
		}
	}

	private static void exportWorkflows(Collection workflows, String destinationDirectory)
			throws
				ObjectAccessException,
				ObjectPoolException,
				RollbackException,
				SQLException,
				java.io.IOException {

		if (workflows == null || workflows.size() == 0)
			return;

		destinationDirectory = PathHelper.addEndSlash(destinationDirectory) + "workflow/";

		Iterator iterObject = workflows.iterator();
		while (iterObject.hasNext()) {
			Workflow workflow = (Workflow) iterObject.next();
			exportWorkflow(workflow, destinationDirectory);
		}
	}

	/**
	 * Returns the value of the first argument that starts with aParm: "-workflow=42" gives "42",
	 * and a bare "-workflow" gives the next argument, or "" when it is last. A longer flag with
	 * the same start is passed over; for "-all", the argument "-allcommands" fails the '=' check
	 * at index 4 and the search continues. Returns null when nothing matches.
	 */
	private static String getArgument(String aParm, String args[]) {

		if (args == null || args.length == 0)
			return null;

		for (int iArgument = 0; iArgument < args.length; iArgument++) {
			String arg = args[iArgument];

			if (arg.startsWith(aParm)) {
				if (arg.length() == aParm.length()) {
					if (args.length > iArgument + 1)
						return args[iArgument + 1];
					else
						return "";
				}
				else if (arg.charAt(aParm.length()) == '=')
					return arg.substring(aParm.length() + 1);

			}
		}
		return null;
	}


	/**
	 * Collects, without writing anything, the workflow, its triggering request type and every
	 * object its transitions reference. The workflow is stored before its transitions are walked,
	 * so a sub-workflow that leads back to it is not followed again and the recursion ends.
	 */
	private static void exportWorkflow(String aWorkflowId, ObjectLists anObjectLists) throws
			ObjectAccessException,
			ObjectPoolException,
			RollbackException,
			SQLException {

		Workflow workflow = (Workflow) Workflow.retrieve(aWorkflowId);

		anObjectLists.workflows.put(aWorkflowId, workflow);

		String requestDomainId = workflow.getTriggeredByRequestDomainId();

		if (requestDomainId != null && !anObjectLists.requestTypes.containsKey(requestDomainId))
			anObjectLists.requestTypes.put(requestDomainId, RequestDomain.retrieve(requestDomainId));

		WorkflowTransition transition = workflow.getInitialWorkflowTransition();

		// Follows the next-transition chain from the initial transition. For each transition,
		// simple commands that are not single use go to commands, request domains go to
		// requestTypes, and any other command is retrieved as a workflow and collected
		// recursively.
		while (transition != null) {
			Command command = transition.getCommandSubType();

			if (command.isSimpleCommand()) {
				if (!command.isSingleUse() && !anObjectLists.commands.containsKey(command.getId())) {
					SimpleCommand simpleCommand = (SimpleCommand) command;
					anObjectLists.commands.put(simpleCommand.getId(), simpleCommand);
				}
			}
			else if (command.isRequestDomain()) {
				if (!anObjectLists.commands.containsKey(command.getId())) {
					RequestDomain requestDomain = (RequestDomain) command;
					anObjectLists.requestTypes.put(requestDomain.getId(), requestDomain);
				}
			}
			else if (!anObjectLists.workflows.containsKey(command.getId())) {
				exportWorkflow(command.getId(), anObjectLists);
			}

			WorkflowTransition recoverTransition = transition.getRecoverWorkflowTransition();

			if (recoverTransition != null) {

				// The recover transition's command is sorted like the main command; only that one
				// command is examined, with no chain followed from it.
				command = recoverTransition.getCommandSubType();

				if (command.isSimpleCommand()) {
					if (!command.isSingleUse() && !anObjectLists.commands.containsKey(command.getId())) {
						SimpleCommand simpleCommand = (SimpleCommand) command;
						anObjectLists.commands.put(simpleCommand.getId(), simpleCommand);
					}
				}
				else if (command.isRequestDomain()) {
					if (!anObjectLists.commands.containsKey(command.getId())) {
						RequestDomain requestDomain = (RequestDomain) command;
						anObjectLists.requestTypes.put(requestDomain.getId(), requestDomain);
					}
				}
				else if (!anObjectLists.workflows.containsKey(command.getId())) {
					exportWorkflow(command.getId(), anObjectLists);
				}
			}

			transition = transition.getNextWorkflowTransition();
		}

	}

	/**
	 * Creates the root and its three subdirectories with mkdir, which creates no missing parent
	 * directories, so the root's parent must already exist.
	 */
	private static void createDestinationDirectory(String destinationDirectory) {
		createDirectory(destinationDirectory);

		destinationDirectory = PathHelper.addEndSlash(destinationDirectory);

		createDirectory(destinationDirectory + "command");
		createDirectory(destinationDirectory + "workflow");
		createDirectory(destinationDirectory + "requesttype");
	}

	private static void createDirectory(String directoryName) {

		File dir = new File(directoryName);

		// A path that exists as a regular file ends the program with status 1 before any export
		// runs.
		if (dir.exists()) {
			if (dir.isFile()) {
				System.err.println("Error: '" + directoryName + "' must be a directory, not a file.");
				System.exit(1);
			}
		}
		else
			dir.mkdir();

	}

	/**
	 * Holds maps keyed by id for the -workflow path; the keys let collection skip objects already
	 * found, and the values become the collections exported.
	 */
	private static class ObjectLists {
		HashMap commands = new HashMap();
		HashMap workflows = new HashMap();
		HashMap requestTypes = new HashMap();
	}

	public static void main(String[] args)	{
		try {
		
			// Fewer than two arguments, or no -destination, prints usage and exits with status 1
			// before any directory is created.
			if (args == null || args.length < 2) {
				displayUsage();
				System.exit(1);
			}
			
			String destinationDirectory = getArgument("-destination", args); 
			
			if (destinationDirectory == null) {
				displayUsage();
				System.exit(1);
			}
		
			createDestinationDirectory(destinationDirectory);
			
			// Flags combine: -all selects all three kinds and each -allX flag adds its own kind,
			// so "-allcommands -allworkflows" exports both. Flags are tested only for non-null, so
			// a bare flag counts even when followed by another argument.
			boolean all = getArgument("-all", args) != null;

			boolean allcommands = getArgument("-allcommands", args) != null;
			boolean allworkflows = getArgument("-allworkflows", args) != null;
			boolean allrequesttypes = getArgument("-allrequesttypes", args) != null;

			if (all || allrequesttypes) {
				Collection requestTypes = RequestDomain.retrieveAll();
				exportRequestTypes(requestTypes, destinationDirectory);
			}

			if (all || allcommands) {
				Collection commands = SimpleCommand.retrieveAll();
				exportCommands(commands, destinationDirectory);
			}

			// -workflow is read only when workflows are not all being exported, so it has no
			// effect with -all or -allworkflows.
			if (all || allworkflows) {
				Collection workflows = Workflow.retrieveAll();   
				exportWorkflows(workflows, destinationDirectory);
			}
			else {
				String workflowId = getArgument("-workflow", args);
				
				if (workflowId != null) {
					ObjectLists objects = new ObjectLists();
				
					// Collects first and writes afterwards, in the order request types, commands,
					// then workflows, each into its own subdirectory.
					exportWorkflow(workflowId, objects);
					
					exportRequestTypes(objects.requestTypes.values(), destinationDirectory);
					
					exportCommands(objects.commands.values(), destinationDirectory);
					
					exportWorkflows(objects.workflows.values(), destinationDirectory);
					
				}
			
			}


		} catch(Exception ex) {
			// Any failure stops the remaining exports; files already written stay, and the message
			// goes to standard output, standard error and the log.
			ex.printStackTrace();
			System.out.println(ex.getMessage());
			System.err.println(ex.getMessage());
			log.error(ex);
		}

		
	}

}
