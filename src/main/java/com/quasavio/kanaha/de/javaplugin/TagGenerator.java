package com.quasavio.kanaha.de.javaplugin;

import com.objectview.jdb.JDBPersistentObject;
import com.objectview.jdb.JDBSystem;
import com.objectview.util.ObjectViewApplicationException;
import com.objectview.util.String2;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Utility that checks whether each driver xml file has a matching Xdoclet generated file.
 */
public class TagGenerator {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
			+ "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Runs the name matching on the driver xml directory.
	 * @param args Not used.
	 */
	public static void main(String args[]) {

		try {

			// Build configuration information.
			JDBSystem.getInstance();
			// The paths are fixed here, and matchNames ignores the second one.
			matchNames("D:\\eclipse.workspace\\datacentermodel\\dbmapping\\sql\\de\\driver",
					"D:\\eclipse.workspace\\datacentermodel\\dbmapping\\sql\\de\\driver\\tempDoclets");

			System.out.println("\nDone");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reports each driver xml file in the input directory that has no matching Xdoclet generated file.
	 * @param inDir The directory where the driver xml files are located.
	 * @param outDir Output directory (not used).
	 */
	private static void matchNames(String inDir, String outDir) {
		try {

			System.out.println("\nMatching xml from: " + inDir);
			System.out.flush();

			File inputDir = new File(inDir);
			String inDirList[] = inputDir.list();

			System.out.println("from " + inDirList.length + " files ->");
			for (int i = 0; i < inDirList.length; i++) {

				String inFileName = inDirList[i];

				File inFile = new File(inDir + "\\" + inFileName);

				// Any name ending in xml, with or without a dot, is parsed.
				if (inFile.getName().endsWith("xml")) {

					Vector v = JDBPersistentObject.fromXmlFile(inDir + "\\" + inFileName);
					// The file's first object is taken to be a DriverType; anything else fails
					// with ClassCastException.
					DriverType dt = (DriverType) v.firstElement();

					// We now have the created object
					String classNameWithPackageName = dt.getDriverJavaClassName();

					// Dots become path separators, so a class a.b.C is expected at
					// inDir\fromXdoclet\a\b\C.xml.
					classNameWithPackageName = String2.replaceAll(classNameWithPackageName, ".", "\\");

					String xdocletFileName = inDir + "\\fromXdoclet\\" + classNameWithPackageName + ".xml";

					File xdocletGeneratedFile = new File(xdocletFileName);
					if (!xdocletGeneratedFile.exists()) {
						// Only missing files are reported; matched files print nothing.
						System.out.println("Missing: " + xdocletFileName + " For: " + inFileName);
					}
				}

			}

		} catch (FileNotFoundException ex) {
			// Failures are rethrown as DeploymentSystemException with unexpectedDeploymentError,
			// so one bad file ends the whole scan.
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		} catch (ObjectViewApplicationException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}
	}

}
