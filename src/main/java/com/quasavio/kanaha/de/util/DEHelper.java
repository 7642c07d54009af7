package com.quasavio.kanaha.de.util;

/**
 * A collection of handy static routines.
 * 
 */

public class DEHelper
{
	public static final String 
	IBM_COPYRIGHT =
		  "Licensed Materials - Property of Sample Vendor\n"
		+ "5724-F75\n"
		+ "(C) Copyright Sample Vendor  2003\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -"
		+ "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule "
		+ "Contract with Sample Vendor.";


    /* Set of characters that aren't allowed in names. */
    public static final String INVALID_NAME_CHARS = "'\"\\/%";

    /* Set of characters that aren't allowed in descriptions. */
    public static final String INVALID_DESCRIPTION_CHARS = "'\"\\/%";

    /**
     * I strip out the offending characters from the given user-supplied
     * name string.
     */
    public static String fixName(String nameString)
    {
        if ( nameString == null )
            return null;

        // Each invalid character becomes a space before trimming. "a/b'" becomes "a b " and then
        // "a b", so a replacement inside the text stays as a space.
        return stripCharacters(nameString, DEHelper.INVALID_NAME_CHARS).trim();
    }

    /**
     * I strip out the offending characters from the given user-supplied
     * description string.
     */
    public static String fixDescription(String descriptionString)
    {
        if ( descriptionString == null )
            return null;

        return stripCharacters(descriptionString, DEHelper.INVALID_DESCRIPTION_CHARS).trim();
    }

    /**
     * This routine replaces all occurrences of the characters in charsToStrip in the
     * given input string with a space.
     */
    private static String stripCharacters(String input, String charsToStrip)
    {
        if ( input == null )
            return null;

        String output = input;

        for ( int iChar = 0; iChar < charsToStrip.length(); iChar++ )
        {
            char c = charsToStrip.charAt(iChar);

            // Replacing characters keeps the length unchanged; only the trim in the callers
            // shortens the result.
            output = output.replace(c, ' ');
        }

        return output;
    }

    /**
     * I return a message indicating what's wrong with the given name,
     * or null if it looks ok.
     */
    public static String getReasonForInvalidName(String nameString)
    {
        // A null name contains no invalid characters here, so it is reported as valid (null is
        // returned).
        if ( containsAny(nameString, DEHelper.INVALID_NAME_CHARS) )
            return "The Name field contains characters not allowed in entity names.";

        return null;
    }

    /**
     * I return a message indicating what's wrong with the given description,
     * or null if it looks ok.
     */
    public static String getReasonForInvalidDescription(String descriptionString)
    {
        // As with names, a null description passes.
        if ( containsAny(descriptionString, DEHelper.INVALID_DESCRIPTION_CHARS) )
            return "The Description field contains characters not allowed in entity descriptions.";

        return null;
    }

    /**
     * I return true if the given input string contains any of the characters
     * in charsToCheck.  Otherwise I return false.
     */
    private static boolean containsAny(String input, String charsToCheck)
    {
        if ( input == null )
            return false;

        for ( int iChar = 0; iChar < charsToCheck.length(); iChar++ )
        {
            char c = charsToCheck.charAt(iChar);

            if ( input.indexOf(c) >= 0 )
                return true;
        }

        return false;
    }
}
