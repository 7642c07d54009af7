package com.quasavio.kanaha.de.util;

import com.objectview.jdb.JDBPersistentObject;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.de.command.SimpleCommand;
import com.quasavio.kanaha.de.workflow.RequestDomain;
import com.quasavio.kanaha.de.workflow.Workflow;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.PathHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Command-line importer. The argument is either one .xml file or a text file listing file names
 * one per line. All files are imported in repeated passes until a pass makes no progress.
 */
public class ImportXml {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" +
        "(C) Copyright Example Vendor  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

	protected static Logger log = Logger.getLogger(ImportXml.class.getName());
    
	public static void main(String[] args)
	{
		try
		{
			GenericConfig.init();    // Initalize.
			if ( args.length == 0)
			{
				System.out.println("XML file name expected as parameter");
				// Exits with status 0 when no argument is given; only the catch-all handler below
				// uses status 1.
				System.exit(0);
			}

			// If the input parameter is an xml filename import it,
			// else load a file names file and import each.
			//
			ArrayList fileList = new ArrayList();
			String inputFileName = args[0];
			String extension = PathHelper.getExtensionFromPath(inputFileName);
			// An extension of "xml" in any case means a single file. Any other argument is read as
			// a list of file names.
			if ("xml".equalsIgnoreCase(extension)) {
				fileList.add(new ImportFile(inputFileName));
			}
			else {
				FileReader fileReader = new FileReader(inputFileName);
				try {
					BufferedReader inFile = new BufferedReader(fileReader);
					// Read each input line.
					String fileName = inFile.readLine();
					while (fileName != null) {
						// Surrounding whitespace is trimmed and blank lines are skipped, so they
						// never become entries.
						fileName = fileName.trim();
						if (fileName.length() > 0) {
							fileList.add(new ImportFile(fileName));
						}
						fileName = inFile.readLine();
					}
				} finally {
					fileReader.close();  
				}
			}

			// Import all of the files in passes, retrying the failed ones
			// as long as each pass imports at least one more file.
			int tryCount = 0;
			int successfulCount = 0;
			// Starting at -1 lets the first pass run. With an empty list, the loop never runs at
			// all.
			int oldSuccessfulCount = -1;
			// Keeps going while some file is unimported and the previous pass imported at least
			// one more. For example, with 3 files, pass 1 imports 2 and pass 2 imports the last
			// one. If pass 2 imports none, the counts stay equal and the loop stops.
			while (successfulCount < fileList.size() && oldSuccessfulCount < successfulCount) {
				oldSuccessfulCount = successfulCount;
				tryCount++;

				for (Iterator iterFileName = fileList.iterator(); iterFileName.hasNext(); ) {
					ImportFile importFile = (ImportFile) iterFileName.next();

					if (importFile.success) {
						continue;
					}

					String fileName = importFile.name;

					try {
						// On each retry the whole file is read and every object in it is saved
						// again.
						Collection importedObjects = JDBPersistentObject.fromXmlFile(fileName);

						// Save each object of the File.
						for (Iterator iterObject =  importedObjects.iterator(); iterObject.hasNext(); ) {
							JDBPersistentObject object = (JDBPersistentObject) iterObject.next();

							// Save (insert ro update) the object.
							if (object instanceof Workflow) {
								object.saveAllWithCheck();
								((Workflow)object).compile(null);
							}
							else if (object instanceof SimpleCommand) {
								object.saveAllWithCheck();
								((SimpleCommand)object).compile(null);
							}
							else if (object instanceof DriverType) {
								// If this driver already exists throw an exception,
								// Force the user to delete the old driver first
								// or change the new driver to a new name.
								DriverType dt =
									DriverType.retrieve(
										((DriverType)object).getDriverTypeDeId());
								// An existing id is rejected unless this file saved it on an
								// earlier pass; then it is saved again like the other objects.
								if (dt != null && !importFile.driverIds.contains(dt.getDriverTypeDeId())) {
									throw new KanahaApplicationException(
										ErrorCode.unexpectedConfigError, 
										"Cannot import existing driver." +
										" Delete existing driver first" +
										" or create a new one.");
								}
								object.saveAllWithCheck();
								importFile.driverIds.add(((DriverType)object).getDriverTypeDeId());
								((DriverType)object).compile(null);
							}
							else if (object instanceof RequestDomain) {
								object.saveAllWithCheck();
								((RequestDomain)object).compile(null);
							}
							else {
								object.saveAllWithCheck();
							}
						}
						// We have been saved into the database...
						importFile.error = null;
						importFile.success = true;
						successfulCount++;

						System.out.println("ImportXml: '" + fileName + "'" +
							" SUCCESSFUL (try=" + tryCount + ")");

					}
					catch (Exception ex)
					{
						// Overwritten on each failed pass, so the report shows the error from the
						// last attempt.
						importFile.error = ex;
					}
					
				}
			}

			// Reports only the files that never succeeded, each with its last error.
			for (Iterator iterFileName = fileList.iterator(); iterFileName.hasNext(); ) {
				ImportFile importFile = (ImportFile) iterFileName.next();

				if (importFile.success) {
					continue;
				}

				String fileName = importFile.name;

				KanahaApplicationException kEx =
					new KanahaApplicationException(
						ErrorCode.unexpectedConfigError,
						importFile.error.getMessage(),
						importFile.error);
				log.error(kEx.getLogString());

				System.out.println("ImportXml: '" + fileName + "'" +
					" *** ERROR:" + importFile.error
					);
			}

		}
		catch (Throwable ex)
		{
			// Reached for a failure outside the per-file handling, or for an Error, which the
			// per-file catch does not take. It is printed to both streams before exiting with 1.
			System.out.println(ex);
			ex.printStackTrace(System.out);
			System.err.println(ex);
			ex.printStackTrace(System.err);
			System.exit(1);
		}
	}
	
    /**
     * Import state for one file. success stays true once set, so later passes skip that file.
     */
    private static class ImportFile {
        ImportFile(String name) {
            this.name = name;
        }
        
        String name = null;
        Throwable error = null;
        Collection importedObjects = null;
        Collection driverIds = new ArrayList();
		boolean success = false;
    }
}
