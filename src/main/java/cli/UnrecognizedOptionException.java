package cli;

import org.apache.commons.cli.ParseException;

/**
 * Exception thrown when an option can't be identified from a String
 *
 */

public class UnrecognizedOptionException extends ParseException {
    /** The unrecognized Option  **/
    private String option;
    
    /**
     * Construct a new UnrecognizedOptionException with the specified
     * detail message.
     *
     * @param message the detail message
     */
    public UnrecognizedOptionException(final String message) {
        super(message);
    }
    
    /**
     * Construct a new UnrecognizedOptionException with the specified
     * detail message and offending option.
     *
     * @param message the detail message
     * @param option the unrecognized option
     */
    public UnrecognizedOptionException(final String message, final String option) {
        // The option name stays null when the one-argument constructor is used.
        this(message);
        this.option = option;
    }
}
